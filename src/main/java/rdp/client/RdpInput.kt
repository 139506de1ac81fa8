/*
 * Declares the calls forwarded to the native session for display and input: monitor switching,
 * input blocking, keys, cursor, screen region updates and wallpaper toggling.
 */
package rdp.client

import android.graphics.Bitmap
import com.welnenia.android.domain.model.Monitor

/**
 * Input and display operations forwarded to the native client.
 */
interface RdpInput {
    fun switchMonitor(index: Int, monitors: Array<Monitor>)
    fun blockUserInput(block: Boolean)
    fun sendUnicodeKey(key: Int)
    fun updateGraphics(bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int)
    fun sendCursorEvent(x: Int, y: Int, flags: Int)
    fun sendCadEvent()
    fun sendKeyEvent(keyCode: Int, pressed: Boolean)
    fun switchWallpapers(enabled: Boolean)
}
