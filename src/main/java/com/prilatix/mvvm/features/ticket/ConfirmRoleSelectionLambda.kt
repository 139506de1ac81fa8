/*
 * Ignores both arguments: reads the adapter's selected ids, forwards the first to selectSource,
 * then presses back.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.SelectableItem

internal class ConfirmRoleSelectionLambda(private val fragment: SelectSourceFragment) : (SelectableItem, Boolean) -> Unit {
    override fun invoke(p1: SelectableItem, p2: Boolean) {
        val selected = fragment.searchAdapter.selectedIds.toList()
        // With nothing selected, back is still pressed.
        if (selected.isNotEmpty()) {
            SelectSourceFragment.getViewModel(fragment).selectSource(selected[0])
        }
        fragment.requireActivity().onBackPressed()
    }
}
