/*
 * Receives loaded ticket types for the work-type picker, calls setResultsVisible(false) on it and
 * hands the list to its search adapter.
 */
package com.prilatix.mvvm.features.ticket

import app.callbacks.TicketRoleUtils
import app.ticket.SelectableItem

internal class TicketTypeListHandler(private val receiver: SelectWorkTypeFragment) : (List<SelectableItem>) -> Unit {
    override fun invoke(list: List<SelectableItem>) {
        onTicketTypesLoaded(list)

    }

    private fun onTicketTypesLoaded(result: List<SelectableItem>) {
        receiver.setResultsVisible(false)
        TicketRoleUtils.updateItems(receiver.searchAdapter, result)
    }

}
