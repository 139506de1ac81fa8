/*
 * When an item is picked in the work-type picker, commits the first selected item's id to the view
 * model and then navigates back.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.SelectableItem

internal class QueueSelectionDismissHandler(private val  fragment: SelectWorkTypeFragment): (SelectableItem, Boolean) -> Unit {
	override fun invoke(p1: SelectableItem, p2: Boolean) {
		val selectedItems = fragment.searchAdapter.selectedItems().toList()
		// With nothing selected, no work type is committed but the screen still closes.
		if (selectedItems.isNotEmpty()) {
			SelectWorkTypeFragment.getViewModel(fragment).selectWorkType(selectedItems[0].id)
		}
		fragment.requireActivity().onBackPressed()
	}


}
