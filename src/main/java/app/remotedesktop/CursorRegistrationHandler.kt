/*
 * Folds a cursor event. A failure is silently dropped, while success posts the stored FrameInfo to
 * the view model through RegisterCursorHandler.
 */
package app.remotedesktop

import payload.FrameInfo
import task.RdpEventHandler

class CursorRegistrationHandler(private val viewModel: RemoteDesktopViewModel, private val frameInfo: FrameInfo) : (RdpEventHandler<Unit>) -> Unit {
    override fun invoke(handler: RdpEventHandler<Unit>) {
        handler.fold(IgnoreSessionErrorAlt, RegisterCursorHandler(this.viewModel, this.frameInfo))
    }
}
