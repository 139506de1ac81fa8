/*
 * Ignores the clicked item and the flag, and stores the adapter's first selected id as the ticket
 * type if one exists. It then presses back even when nothing was stored.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.SelectableItem

internal class SelectFirstOwnerAndExit(
    private val owner: TicketTypesFragment
) : (SelectableItem, Boolean) -> Unit {

    override fun invoke(
        p1: SelectableItem,
        collapse: Boolean
    ) {
        val data = owner.searchAdapter.selectedIds.toList()
        if (data.isNotEmpty()) {
            TicketTypesFragment.getViewModel(owner).selectTicketType(data.first())
        }
        owner.requireActivity().onBackPressed()
    }

}
