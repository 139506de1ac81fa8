package app.remotedesktop

import app.core.connection.FrameInfo
import app.core.rdp.RdpEventHandler

class CursorRegistrationHandler(private val viewModel: RemoteDesktopViewModel, private val frameInfo: FrameInfo) : (RdpEventHandler) -> Unit {
    override fun invoke(handler: RdpEventHandler) {
        // Failures are ignored; success publishes the frame info given at construction.
        handler.onSessionEvents(IgnoreSessionErrorAlt, RegisterCursorHandler(this.viewModel, this.frameInfo))
    }
}
