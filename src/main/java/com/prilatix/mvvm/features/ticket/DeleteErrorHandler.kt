/*
 * Handles a failed delete by dismissing the progress dialog and showing a fixed error toast; the
 * received Outcome is not inspected.
 */
package com.prilatix.mvvm.features.ticket

import app.dialog.ProgressDialogs
import app.result.Outcome
import app.toast.ToastUtils

internal class DeleteErrorHandler(private val fragment: TicketDetailFragment) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        ProgressDialogs.dismissProgress(fragment.requireActivity())
        ToastUtils.showError(fragment.requireContext(), "Cannot delete ticket")
    }
}
