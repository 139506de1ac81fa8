/*
 * Forwards each received list of SelectableItem straight to TicketSelectorFragment.updateItems
 * without changes.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.SelectableItem

internal class ListRefreshReference(
    private val receiver: TicketSelectorFragment
) : (List<SelectableItem>) -> Unit {

    override fun invoke(p1: List<SelectableItem>) {
        receiver.updateItems(p1)
    }

}
