/*
 * Refreshes TicketFragment's list from the received items, switching between the list and the
 * empty view by whether the list is empty.
 */
package com.prilatix.mvvm.features.ticket

import app.callbacks.TicketRoleUtils
import app.ticket.SelectableItem
import app.util3.ViewUtils

internal class TicketListUpdate(
    private val owner: TicketFragment
) : (List<SelectableItem>) -> Unit {

    override fun invoke(p1: List<SelectableItem>) {
        ViewUtils.toggleVisibility(p1.isNotEmpty(),
            owner.binding.itemsList,
            owner.binding.emptyView)
        // Selection is copied from the view model into the adapter before the new items are
        // submitted.
        owner.adapter.setSelectedIds(owner.viewModel.selectedIds())
        TicketRoleUtils.submitItems(
            owner.adapter,
            p1
        )
    }

}
