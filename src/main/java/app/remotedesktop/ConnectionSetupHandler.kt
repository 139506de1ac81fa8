package app.remotedesktop

import app.core.rdp.RdpEventHandler

class ConnectionSetupHandler(private val viewModel: RemoteDesktopViewModel) : (RdpEventHandler) -> Unit {
    override fun invoke(handler: RdpEventHandler) {
        // Failures go to ConnectionFailureHandler and session info goes to SessionStateHandler.
        handler.onSessionEvents(ConnectionFailureHandler(this.viewModel), SessionStateHandler(this.viewModel))
    }
}
