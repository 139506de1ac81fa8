/*
 * Supplies the name of the shared all-systems scope on every call.
 */
package app.filters

import app.socket.AllSystemsScope

internal object SystemNameSupplier : () -> String {
    override fun invoke(): String = AllSystemsScope.allSystems.name
}
