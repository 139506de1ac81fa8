package app.remotedesktop

import app.core.connection.FrameInfo

class RegisterCursorHandler(private val viewModel: RemoteDesktopViewModel, private val frameInfo: FrameInfo) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        // Publishes the frame info captured at construction; the result itself is unused.
        this.viewModel.getFrameInfo().k(this.frameInfo)
    }
}
