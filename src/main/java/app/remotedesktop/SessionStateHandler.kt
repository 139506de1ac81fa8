/*
 * Reacts to session info from setup.
 */
package app.remotedesktop

import app.remote.model.SessionInfo

class SessionStateHandler(private val viewModel: RemoteDesktopViewModel) : (SessionInfo) -> Unit {
    override fun invoke(info: SessionInfo) {
        val status = info.status
        // Status 4 restarts the agent. For any other status, it subscribes only when details are
        // present; null details do nothing.
        if (status == 4) {
            this.viewModel.restartAgent()
        } else {
            val details = info.details
            if (details != null) {
                this.viewModel.subscribeSession(details.identifier)
            }
        }
    }
}
