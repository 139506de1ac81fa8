/*
 * Reports a failed time-log send by closing the progress dialog and showing a message chosen by
 * the kind of failure.
 */
package app.ticket

import app.dialog.dismissProgress
import app.toast.ToastUtils.showMessage
import app.result.DoneOutcome
import app.result.Outcome
import com.prilatix.R

internal class ErrorMessageHandler(val target: LogTimeEditFragment) : (Outcome) -> Unit {
    override fun invoke(error: Outcome) {
        // Closed before the message so the spinner does not stay up behind it.
        dismissProgress(target.requireActivity())
        // Stopped and Paused get their own strings; every other outcome gets the generic
        // send-failed text.
        when(error) {
            is DoneOutcome.Stopped -> showMessage(target.requireContext(), R.string.error_empty_message_or_internal_message)
            is DoneOutcome.Paused -> showMessage(target.requireContext(), R.string.error_empty_details)
            else -> showMessage(target.requireContext(), R.string.error_timelog_send_failed)
        }
    }
}
