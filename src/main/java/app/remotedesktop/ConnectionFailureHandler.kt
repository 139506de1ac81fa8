package app.remotedesktop

import com.welnenia.android.domain.exception.Failure as SessionFailure
import app.core.util.Resource
import app.core.util.UiStatus

class ConnectionFailureHandler(private val viewModel: RemoteDesktopViewModel) : (SessionFailure) -> Unit {
    override fun invoke(msg: SessionFailure) {
        // The failure is published as state, then the view model is marked failed.
        this.viewModel.sessionState.setValue(Resource(failure = msg, status = UiStatus.ERROR))
        this.viewModel.failed = true
    }
}
