/*
 * Builds an OK/Cancel confirmation dialog and gives both buttons the fragment itself as their
 * click listener. DialogClickListener lets a receiver be called as that click function and routes
 * each button to its own callback.
 */
package app.remotedesktop

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.core.util.ClickDialogFragment
import com.prilatix.R

/** Asks whether to end the remote session. */
class DisconnectDialogFragment : ClickDialogFragment() {
    interface DialogClickListener : (DialogInterface, Int) -> Unit {
        fun onPositiveClick()
        fun onNegativeClick()

        override fun invoke(dialog: DialogInterface, which: Int) {
            // Only the positive and negative buttons map to callbacks, and any other button id is
            // ignored.
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> onPositiveClick()
                DialogInterface.BUTTON_NEGATIVE -> onNegativeClick()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
            .setTitle(R.string.Disconnect)
            .setMessage(R.string.rdp_disconnect_question)
            .setPositiveButton(android.R.string.ok, this)
            .setNegativeButton(android.R.string.cancel, this)
            .create()
    }
}
