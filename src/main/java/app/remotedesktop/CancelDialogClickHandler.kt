package app.remotedesktop

import android.content.DialogInterface

class CancelDialogClickHandler(private val fragment: RemoteDesktopFragment) : (DialogInterface, Int) -> Unit {
    /**
     * Runs for any button: it clears the failed flag, then disconnects.
     */
    override fun invoke(di: DialogInterface, value: Int) {
        this.fragment.requireViewModel().failed = false
        this.fragment.closeSession()
    }
}
