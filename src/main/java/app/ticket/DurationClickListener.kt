/*
 * Opens a MaskedInputDialogFragment in the fragment's child fragment manager, with title and
 * message from string resources and arg_hide_input set to false, and sends the entered text to the
 * fragment's onTextEntered.
 */
package app.ticket

import android.os.Bundle
import android.view.View
import com.prilatix.R
import app.dialog.MaskedInputDialogFragment

class DurationClickListener(val fragment: LogTimeEditFragment) : View.OnClickListener {
    override fun onClick(v: View) {

        with(fragment) {
            var message = getString(R.string.enter_duration)

            val noteLabel = getString(R.string.time_spent_cln)

            val maskedInputDialog = MaskedInputDialogFragment()
            val arg = Bundle()
            arg.putString("arg_title", message)
            if (noteLabel != null) {
                arg.putString("arg_message", noteLabel)
            }
            arg.putBoolean("arg_hide_input", false)
            maskedInputDialog.arguments = arg
            // The bound reference sends the text to this same fragment instance.
            maskedInputDialog.setCallback(::onTextEntered)
            maskedInputDialog.show(childFragmentManager, "duration")
        }
    }
}
