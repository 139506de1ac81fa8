package app.remotedesktop

import com.welnenia.android.domain.exception.Failure as SessionFailure
import app.core.util.Resource
import app.core.util.UiStatus

class ErrorReportHandler(private val viewModel: RemoteDesktopViewModel) : (SessionFailure) -> Unit {
    override fun invoke(msg: SessionFailure) {
        // Same effect as ConnectionFailureHandler: failure state first, then marked failed.
        this.viewModel.sessionState.setValue(Resource(failure = msg, status = UiStatus.ERROR))
        this.viewModel.failed = true
    }
}
