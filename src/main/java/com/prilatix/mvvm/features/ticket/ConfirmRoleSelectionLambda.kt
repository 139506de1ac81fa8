package com.prilatix.mvvm.features.ticket

import app.ticket.SelectableItem

internal class ConfirmRoleSelectionLambda(private val fragment: SelectSourceFragment) : (SelectableItem, Boolean) -> Unit {
    override fun invoke(p1: SelectableItem, p2: Boolean) {
        val selected = rm.q_2.b0(fragment.getSearchAdapter().getSelectedIds())
        // No selection leaves the role unchanged, only the first id is used, and the screen always
        // closes.
        if (selected.isNotEmpty()) {
            fragment.getViewModel().selectRole(selected[0])
        }
        fragment.requireActivity().onBackPressed()
    }
}
