/*
 * Ignores both arguments and passes the adapter's first selected id, if there is one, to
 * selectPriority. It then navigates back regardless.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.SelectableItem

internal class SelectFirstPriorityAndExit(
    private val owner: PriorityFragment
) : (SelectableItem, Boolean) -> Unit {

    override fun invoke(
        p1: SelectableItem,
        collapse: Boolean
    ) {
        val data = owner.searchAdapter.selectedIds.toList()
        if (data.isNotEmpty()) {
            owner.viewModel.selectPriority(data.first())
        }
        owner.requireActivity().onBackPressed()
    }

}
