/*
 * Failure callback for ticket type results that calls setResultsVisible(false) on
 * TicketTypesFragment and discards the failure.
 */
package com.prilatix.mvvm.features.ticket

import app.result.Outcome as Failure

internal class TicketTypesFailureLoadingOff(private val ticketTypesFragment: TicketTypesFragment) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        ticketTypesFragment.setResultsVisible(false)
    }
}
