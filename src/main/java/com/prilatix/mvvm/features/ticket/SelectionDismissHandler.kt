/*
 * When an item is picked in the roles picker, commits the first selected item's id as the role and
 * then navigates back.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.SelectableItem

internal class SelectionDismissHandler(private val fragment: SelectRolesFragment) :
    (SelectableItem, Boolean) -> Unit {
    override fun invoke(p1: SelectableItem, p2: Boolean) {
        val selectedItems = fragment.searchAdapter.selectedItems().toList()
        // With nothing selected, the screen still closes.
        if(selectedItems.isNotEmpty()){
            SelectRolesFragment.getViewModel(fragment).selectRole(selectedItems[0].id)
        }

        fragment.requireActivity().onBackPressed()
    }
}
