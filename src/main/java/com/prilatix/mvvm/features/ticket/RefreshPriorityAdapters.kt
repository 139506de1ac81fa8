package com.prilatix.mvvm.features.ticket

internal class RefreshPriorityAdapters(private val owner: PriorityFragment) : () -> Unit {

    override fun invoke() {
        // Clears the adapter selection and redraws the rows.
        owner.searchAdapter.clearSelection()
        owner.searchAdapter.notifyDataSetChanged()
    }

}
