/*
 * Checks the hours typed into the duration dialog when its button is clicked. Text outside 1 to 72
 * puts an error on the field and keeps the dialog open. A valid number dismisses the dialog, then
 * goes to onConfirm.
 */
package app.diagnostics

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.prilatix.R

class DurationInputClickListener(
    private val input: EditText,
    private val controller: DiagnosticLoggingController,
    private val dialog: AlertDialog,
    private val onConfirm: (Int) -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fun getString(resId: Int) = controller.getString2(resId)

        // toIntOrNull gives null for empty text or a number past Int range, so both are rejected.
        val hours = input.text.toString().trim().toIntOrNull()

        // Only a duration of 1 to 72 hours is accepted
        when {
            hours == null || hours !in 1..72 -> {
                input.error = getString(R.string.diagnostic_logging_input_error)
            }

            else -> {
                dialog.dismiss()
                onConfirm(hours)
            }
        }
    }
}
