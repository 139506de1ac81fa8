/*
 * Loading callback that calls setResultsVisible(true) on TicketTypesFragment.
 */
package com.prilatix.mvvm.features.ticket

internal class TicketTypesShowLoading(private val ticketTypesFragment: TicketTypesFragment) : () -> Unit {
    override fun invoke() {
        ticketTypesFragment.setResultsVisible(true)
    }
}
