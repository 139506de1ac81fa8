/*
 * Wraps a platform ProgressDialog in a fragment so the fragment manager can show, restore and
 * remove it; the message comes from the PROGRESS_DIALOG_KEY argument.
 */
package app.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle

import androidx.appcompat.app.AppCompatDialogFragment

class ProgressDialogFragment : AppCompatDialogFragment() {

    companion object {
        const val PROGRESS_DIALOG_KEY = "progress_dialog_key"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val progress = ProgressDialog(activity)
        progress.setMessage(requireArguments().getString(PROGRESS_DIALOG_KEY))
        // Touches outside the dialog do not close it.
        progress.setCanceledOnTouchOutside(false)
        return progress
    }

}
