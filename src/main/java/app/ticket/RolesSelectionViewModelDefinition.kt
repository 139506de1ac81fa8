/*
 * Koin definition that creates ContactPickerViewModel from the GetAllItems and EventSink resolved
 * in the scope, ignoring caller parameters.
 */
package app.ticket

import app.event.EventSink
import app.interactors.GetAllItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Instantiates the [ContactPickerViewModel] instance with resolver-supplied dependencies.
 */
internal object RolesSelectionViewModelDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Both dependencies must be registered, because scope.get throws when a type has no
     * definition.
     */
    override fun invoke(scope: Scope, context: ParametersHolder): Any {
        return ContactPickerViewModel(
            scope.get<GetAllItems>(),
                scope.get<EventSink>()
        )
    }
}
