package com.prilatix.mvvm.features.ticket

import app.ticket.SelectableItem

/**
 * Picks the first selected status, if any, and goes back.
 */
internal class SelectFirstStatusAndExit(
    private val owner: StatusesFragment
) : (SelectableItem, Boolean) -> Unit {

    override fun invoke(p1: SelectableItem, collapse: Boolean) {
        val data = owner.searchAdapter.selectedIds.toList()
        if (data.isNotEmpty()) {
            owner.viewModel.selectStatus(data.first())
        }
        owner.requireActivity().onBackPressed()
    }
}
