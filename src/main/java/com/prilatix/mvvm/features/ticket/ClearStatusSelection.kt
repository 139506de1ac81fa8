package com.prilatix.mvvm.features.ticket

/**
 * Clear callback for statuses: drops the adapter selection and redraws the rows.
 */
internal class ClearStatusSelection(private val owner: StatusesFragment) : () -> Unit {
    override fun invoke() {
        owner.searchAdapter.clearSelection()
        owner.searchAdapter.notifyDataSetChanged()
    }
}
