/*
 * Shows a progress dialog with the deleting-ticket text over the fragment's activity.
 */
package com.prilatix.mvvm.features.ticket

import com.prilatix.R
import app.dialog.ProgressDialogs

class ShowDeletingTicketAction(private val fragment: TicketDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            ProgressDialogs.showProgress(requireActivity(), getString(R.string.deleting_ticket))
        }
    }
}
