/*
 * A ViewModelProvider.Factory that wraps its stored initializer and the creation extras in an a_2,
 * then passes that with the field a to scope.i. Only the KClass-and-extras path builds a model,
 * and the Class-only create throws.
 */
package cq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.jvm.internal.f_2
import kotlin.reflect.KClass

class b_2(
    private val a: f_2, private val scope: yp.a_2,
    private val c: (() -> vp.a_2)?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // The cast throws ClassCastException when the extras are not a MutableCreationExtras.
        val parameters = a_2(c, extras as MutableCreationExtras)
        return scope.i(a, parameters, null) as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error."
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return super.create(modelClass, extras)
    }
}
