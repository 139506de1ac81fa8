/*
 * Success callback that forwards a loaded list of selectable items to showTicketTypes on
 * SelectTicketTypeFragment.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.SelectableItem

internal class AddPeopleListUpdater(private val fragment: SelectTicketTypeFragment) : (List<SelectableItem>) -> Unit {
    override fun invoke(list: List<SelectableItem>) {
        this.fragment.showTicketTypes(list)
    }
}
