/*
 * Forwards every failure outcome to the ticket fragment's handleFailure and ignores the outcome's
 * contents.
 */
package com.prilatix.mvvm.features.ticket

import app.result.Outcome as Failure

internal class ActionResultListener(private val ticketFragment: TicketFragment) : (Failure) -> Unit {

    override fun invoke(failure: Failure) {
        ticketFragment.handleFailure()
    }
}
