package app.remotedesktop

import app.core.session.SessionFailure
import app.core.util.Resource
import app.core.util.UiStatus

class ErrorReportHandler(private val viewModel: RemoteDesktopViewModel) : (SessionFailure) -> Unit {
    override fun invoke(msg: SessionFailure) {
        // Same effect as ConnectionFailureHandler: failure state first, then connecting set to
        // true.
        this.viewModel.getSessionState().m(Resource(failure = msg, status = UiStatus.FAILURE))
        this.viewModel.setConnecting(true)
    }
}
