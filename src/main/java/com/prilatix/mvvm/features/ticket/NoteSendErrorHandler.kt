/*
 * Handles failed note sends on ReplyFragment. It first closes the progress dialog, then shows one
 * toast chosen by the Outcome subtype.
 */
package com.prilatix.mvvm.features.ticket

import app.dialog.ProgressDialogs
import app.result.DoneOutcome
import app.result.Outcome
import app.toast.ToastUtils

internal class NoteSendErrorHandler(
    private val receiver: ReplyFragment
) : (Outcome) -> Unit {

    override fun invoke(p1: Outcome) {
        ProgressDialogs.dismissProgress(receiver.activity)
        // Stopped maps to the mandatory-message text, Paused to the empty-fields text, and every
        // other Outcome to the generic note-send failure.
        when (p1) {
            is DoneOutcome.Stopped -> {
                ToastUtils.show(
                    receiver.requireContext(),
                    com.prilatix.R.string.message_mandatory
                )
            }

            is DoneOutcome.Paused -> {
                ToastUtils.show(
                    receiver.requireContext(),
                    com.prilatix.R.string.error_empty_fields
                )
            }

            else -> {
                ToastUtils.show(
                    receiver.requireContext(),
                    com.prilatix.R.string.error_note_send_failed
                )
            }
        }
    }

}
