/*
 * Passes the first selected key, cast to String, to the owner's view model, then always navigates
 * back, even when nothing is selected.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.SelectableItem

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal class AccountSelectedHandler(private val owner: StatusesFragment) : Function2<SelectableItem, Boolean, Unit>
{
    override fun invoke(item: SelectableItem, isChecked: Boolean)
    {
        val selected = owner.selectedStatuses().selectedKeys().toList()

        if (selected.isNotEmpty())
        {
            // The cast throws if the first key is not a String.
            owner.getViewModel().selectStatus(selected[0] as String)
        }
        
        owner.requireActivity().onBackPressed()
    }
}
