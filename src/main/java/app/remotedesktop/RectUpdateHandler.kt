/*
 * Turns a frame update into a dirty rectangle on the screen view.
 */
package app.remotedesktop

import android.graphics.Rect
import payload.FrameInfo

class RectUpdateHandler(private val fragment: RemoteDesktopFragment) : (FrameInfo) -> Unit {
    override fun invoke(event: FrameInfo) {
        // Right and bottom are exclusive edges: x = 10 and width = 100 give left 10 and right 110.
        val rect = Rect(event.x, event.y, event.x + event.width, event.y + event.height)
        val binding = this.fragment.requireBinding()
        binding.screenView.addDirtyRect(rect)
        binding.screenView.invalidatePreviousRect()
    }
}
