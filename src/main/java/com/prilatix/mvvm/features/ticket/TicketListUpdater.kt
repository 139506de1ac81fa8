/*
 * For each item list, calls setResultsVisible(false), then passes the list with the fragment's
 * search adapter to submitItems.
 */
package com.prilatix.mvvm.features.ticket

import app.callbacks.TicketRoleUtils
import app.ticket.SelectableItem

internal class TicketListUpdater(private val receiver: TicketSelectorFragment) : (List<SelectableItem>) -> Unit {
    override fun invoke(items: List<SelectableItem>) {
        receiver.setResultsVisible(false)
        TicketRoleUtils.submitItems(receiver.searchAdapter, items)
    }
}
