package app.remotedesktop

import android.content.DialogInterface

class CancelDialogClickHandler(private val fragment: RemoteDesktopFragment) : (DialogInterface, Int) -> Unit {
    /**
     * Runs for any button: it clears the connecting flag, then disconnects.
     */
    override fun invoke(di: DialogInterface, value: Int) {
        this.fragment.requireViewModel().setConnecting(false)
        this.fragment.disconnectSession()
    }
}
