/*
 * Declares two Boolean callbacks, each taking a nullable Android KeyEvent.
 */
package keys2

import android.view.KeyEvent
import util.sort.RegisterDeviceRepository

interface KeyEventHandler : RegisterDeviceRepository {
    fun onPreKeyEvent(keyEvent: KeyEvent?): Boolean

    fun onKeyEvent(keyEvent: KeyEvent?): Boolean
}
