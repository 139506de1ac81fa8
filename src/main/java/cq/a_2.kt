/*
 * Parameters built by b_2. The class copies the initializer's b() list into its parent, starting
 * empty when any step yields null, and it answers SavedStateHandle requests from the creation
 * extras.
 */
package cq

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

class a_2(initializer: (() -> vp.a_2)?, private val c: MutableCreationExtras) :
    vp.a_2(2, initializer?.invoke()?.b()?.toMutableList() ?: ArrayList()) {
    @Suppress("UNCHECKED_CAST")
    override fun <T> a(clazz: KClass<*>): T {
        return if (clazz == SavedStateHandle::class) c.createSavedStateHandle() as T
        else super.a(clazz)
    }
}
