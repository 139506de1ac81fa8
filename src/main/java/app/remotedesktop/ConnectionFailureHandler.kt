package app.remotedesktop

import app.core.session.SessionFailure
import app.core.util.Resource
import app.core.util.UiStatus

class ConnectionFailureHandler(private val viewModel: RemoteDesktopViewModel) : (SessionFailure) -> Unit {
    override fun invoke(msg: SessionFailure) {
        // The failure is published as state, then connecting is set to true.
        this.viewModel.getSessionState().m(Resource(failure = msg, status = UiStatus.FAILURE))
        this.viewModel.setConnecting(true)
    }
}
