/*
 * Handles the confirm dialog's buttons: negative only dismisses it, positive closes the session,
 * and any other button does nothing.
 */
package app.remotedesktop

import android.content.DialogInterface

class ConfirmDialogClickHandler(private val fragment: RemoteDesktopFragment) : (DialogInterface, Int) -> Unit {
    override fun invoke(di: DialogInterface, value: Int) {
        when (value) {
            DialogInterface.BUTTON_NEGATIVE -> di.dismiss()
            DialogInterface.BUTTON_POSITIVE -> this.fragment.closeSession()
        }
    }
}
