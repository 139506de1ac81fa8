/*
 * Adapts an optional no-argument action to a Unit callback; a null action does nothing.
 */
package app.ticket

internal class UnitCallback(private val action: (() -> Unit)?) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        this.action?.invoke()
    }
}
