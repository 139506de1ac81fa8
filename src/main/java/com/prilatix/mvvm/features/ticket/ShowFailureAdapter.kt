/*
 * Failure callback that passes the Outcome unchanged to handleEditResult on EditTicketFragment.
 */
package com.prilatix.mvvm.features.ticket

import app.result.Outcome as Failure

internal class ShowFailureAdapter(private val editTicketFragment: EditTicketFragment) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        this.editTicketFragment.handleEditResult(failure)
    }
}
