/*
 * Handles the retry dialog's buttons: negative dismisses it, positive closes the session, and
 * other buttons are ignored.
 */
package app.remotedesktop

import android.content.DialogInterface

class RetryDialogClickHandler(private val fragment: RemoteDesktopFragment) : (DialogInterface, Int) -> Unit {
    override fun invoke(di: DialogInterface, value: Int) {
        when (value) {
            DialogInterface.BUTTON_NEGATIVE -> di.dismiss()
            DialogInterface.BUTTON_POSITIVE -> this.fragment.closeSession()
        }
    }
}
