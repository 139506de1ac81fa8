/*
 * Wraps Koin's resolveViewModel so that Java callers pass only the class, store, extras, scope and
 * parameters; resolve is a second name for the same call.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Gets a screen's view model from Koin, kept in the screen's view-model store. */
object ViewModelResolver {
    /**
     * Koin receives null for both the key and the qualifier, so the store's default entry for the
     * class is used. The opt-in is needed because Koin marks this call as internal API.
     */
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> resolveViewModel(
        viewModelClass: KClass<T>,
        store: ViewModelStore,
        extras: CreationExtras,
        scope: Scope,
        parameters: ParametersDefinition?,
    ): T = org.koin.androidx.viewmodel.resolveViewModel(viewModelClass, store, null, extras, null, scope, parameters)

    @JvmStatic
    fun <T : ViewModel> resolve(
        viewModelClass: KClass<T>,
        store: ViewModelStore,
        extras: CreationExtras,
        scope: Scope,
        parameters: ParametersDefinition?,
    ): T = resolveViewModel(viewModelClass, store, extras, scope, parameters)
}
