/*
 * Stores the session details as settings, then subscribes using their identifier, in that order.
 */
package app.remotedesktop

import app.remote.model.SessionDetails

class SessionReadyHandler(private val viewModel: RemoteDesktopViewModel) : (SessionDetails) -> Unit {
    override fun invoke(result: SessionDetails) {
        this.viewModel.setSettings(result)
        this.viewModel.subscribeSession(result.identifier)
    }
}
