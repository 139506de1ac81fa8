/*
 * On each selection callback, it passes the first entry of the adapter's selectedIds, if there is
 * one, to the note type view model as the role, then goes back.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.SelectableItem

class TicketSelectionHandler(private val owner: SelectNoteTypeFragment) : (SelectableItem, Boolean) -> Unit {

    override fun invoke(item: SelectableItem, isSelected: Boolean) {
        owner.searchAdapter.selectedIds
            .toList()
            .apply {
                if (isNotEmpty()) {
                    SelectNoteTypeFragment.getViewModel(owner).selectRole(this[0])
                }
            }
        owner.requireActivity().onBackPressed()
    }
}
