/*
 * Shows an error dialog whose title and message come from its arguments, with a single OK button
 * wired back to the fragment's own click handling.
 */
package app.remotedesktop

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.core.util.ClickDialogFragment
import com.prilatix.R

class ErrorDialogFragment : ClickDialogFragment() {
    /** A click listener of the dialog that only hears OK. */
    interface DialogClickListener : (DialogInterface, Int) -> Unit {
        fun onPositiveClick()

        override fun invoke(dialog: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE) onPositiveClick()
        }
    }

    /**
     * The tag argument is ignored and the fixed tag is always used. Any exception from showing is
     * printed and swallowed, so callers never see it.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, "ErrorDialogFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancelling, for example with back or a tap outside, is handled exactly like pressing OK.
     */
    override fun onCancel(dialog: DialogInterface) {
        onClick(dialog, DialogInterface.BUTTON_POSITIVE)
    }

    /**
     * The title is R.string.error only when arg_error is true; otherwise it is
     * session_not_available. A missing message becomes an empty string.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
            .setTitle(if (arguments != null && requireArguments().getBoolean("arg_error", false)) R.string.error else R.string.session_not_available)
            .setMessage(arguments?.getString("arg_message", "") ?: "")
            .setPositiveButton(android.R.string.ok, this)
            .create()
    }
}
