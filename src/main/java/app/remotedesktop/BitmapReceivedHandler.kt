/*
 * Runs for each received bitmap. It gives the fragment a new KeyboardHandler, initialises its key
 * maps and sets the fragment as its listener. It then hands the bitmap to the screen view, and
 * only after that shows and focuses the touch cursor.
 */
package app.remotedesktop

import android.graphics.Bitmap
import android.view.View
import app.core.util.KeyboardHandler
import com.welnenia.android.presentation.view.ScreenView

class BitmapReceivedHandler(private val fragment: RemoteDesktopFragment) : (Bitmap) -> Unit {
    override fun invoke(bmp: Bitmap) {
        this.fragment.setKeyHandler(KeyboardHandler())
        if (this.fragment.getKeyHandler() != null) {
            KeyboardHandler.initKeyMaps(this.fragment.activity)
        }
        val kh = this.fragment.getKeyHandler()
        kh?.setListener(this.fragment)

        val binding = this.fragment.requireBinding()
        val touchCursor = binding.touchCursor
        touchCursor.e()
        ScreenView.h(binding.screenView, bmp)
        touchCursor.setVisibility(View.VISIBLE)
        touchCursor.requestFocus()
    }
}
