/*
 * Folds a session setup event. A failure goes to ConnectionFailureHandler, and a SessionInfo
 * result goes to SessionStateHandler.
 */
package app.remotedesktop

import app.remote.model.SessionInfo
import task.RdpEventHandler

class ConnectionSetupHandler(private val viewModel: RemoteDesktopViewModel) : (RdpEventHandler<SessionInfo>) -> Unit {
    override fun invoke(handler: RdpEventHandler<SessionInfo>) {
        handler.fold(ConnectionFailureHandler(this.viewModel), SessionStateHandler(this.viewModel))
    }
}
