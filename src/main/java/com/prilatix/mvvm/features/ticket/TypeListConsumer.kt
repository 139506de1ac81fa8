/*
 * Handles a loaded type list for SelectSourceFragment: it calls setResultsVisible(false), then
 * passes the items and the fragment's search adapter to TicketRoleUtils.updateRoles.
 */
package com.prilatix.mvvm.features.ticket

import app.callbacks.TicketRoleUtils
import app.ticket.SelectableItem

internal class TypeListConsumer(
    private val receiver: SelectSourceFragment
) {

    fun onTypesLoaded(types: List<SelectableItem>) {
        receiver.setResultsVisible(false)
        TicketRoleUtils.updateRoles(receiver.searchAdapter, types)
    }
}
