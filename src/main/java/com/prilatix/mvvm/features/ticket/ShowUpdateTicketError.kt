/*
 * For any failed Outcome, dismisses TicketFragment's progress dialog and then shows the
 * update-ticket error toast. The Outcome's contents are not inspected.
 */
package com.prilatix.mvvm.features.ticket

import app.dialog.ProgressDialogs
import app.result.Outcome
import app.toast.ToastUtils

internal class ShowUpdateTicketError(
    private val owner: TicketFragment
) : (Outcome) -> Unit {

    override fun invoke(p1: Outcome) {
        ProgressDialogs.dismissProgress(owner.requireActivity())
        ToastUtils.show(
            owner.requireContext(),
            com.prilatix.R.string.error_update_ticket
        )
    }

}
