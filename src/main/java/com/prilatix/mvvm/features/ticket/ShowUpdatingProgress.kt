/*
 * Shows the updating-ticket progress dialog over TicketFragment's activity; ShowUpdateTicketError
 * and HideProgressOnDone dismiss it.
 */
package com.prilatix.mvvm.features.ticket

import app.dialog.ProgressDialogs

internal class ShowUpdatingProgress(
    private val owner: TicketFragment
) : () -> Unit {

    override fun invoke() {
        ProgressDialogs.showProgress(
            owner.requireActivity(),
            owner.getString(com.prilatix.R.string.updating_ticket)
        )
    }

}
