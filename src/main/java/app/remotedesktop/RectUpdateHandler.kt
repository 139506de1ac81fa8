package app.remotedesktop

import android.graphics.Rect
import app.core.connection.FrameInfo

class RectUpdateHandler(private val fragment: RemoteDesktopFragment) : (FrameInfo) -> Unit {
    override fun invoke(event: FrameInfo) {
        // Rect takes right and bottom, so left 10 with width 100 gives right 110.
        val rect = Rect(event.left, event.top, event.left + event.width, event.top + event.height)
        val binding = this.fragment.requireBinding()
        binding.screenView.a(rect)
        binding.screenView.f()
    }
}
