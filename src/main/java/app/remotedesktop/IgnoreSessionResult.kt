/*
 * Accepts an event of any result type and does nothing with it.
 */
package app.remotedesktop

import task.RdpEventHandler

object IgnoreSessionResult : (RdpEventHandler<*>) -> Unit {
    override fun invoke(handler: RdpEventHandler<*>) {}
}
