/*
 * On success, posts the FrameInfo given at construction to the view model.
 */
package app.remotedesktop

import payload.FrameInfo

class RegisterCursorHandler(private val viewModel: RemoteDesktopViewModel, private val frameInfo: FrameInfo) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        this.viewModel.frameInfo.postValue(this.frameInfo)
    }
}
