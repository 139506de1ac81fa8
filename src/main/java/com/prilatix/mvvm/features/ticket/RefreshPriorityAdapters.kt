package com.prilatix.mvvm.features.ticket

internal class RefreshPriorityAdapters(private val owner: PriorityFragment) : () -> Unit {

    override fun invoke() {
        // Clears the adapter selection, redraws the rows, then clears the view model selection.
        owner.adapter().clearSelection()
        owner.adapter().notifyDataSetChanged()
        owner.viewModel.clearSelection()
    }

}
