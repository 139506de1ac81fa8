/*
 * Selection callback for QueuesFragment that passes the first selected id to selectQueue and then
 * triggers the activity's back press.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.SelectableItem

internal class QueueSelectedHandler(private val queuesFragment: QueuesFragment) : (SelectableItem, Boolean) -> Unit {
    override fun invoke(selectableItem: SelectableItem, selected: Boolean) {
        val list2: List<String> = queuesFragment.searchAdapter.selectedIds.toList()
        if (!list2.isEmpty()) {
            QueuesFragment.getViewModel(queuesFragment).selectQueue(list2[0])
        }
        // Runs even when no id is selected.
        queuesFragment.requireActivity().onBackPressed()
    }
}
