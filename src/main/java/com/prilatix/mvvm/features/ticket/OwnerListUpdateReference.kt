/*
 * Ends TicketOwnerFragment's loading state, then hands the received items to its adapter through
 * TicketRoleUtils.submitItems.
 */
package com.prilatix.mvvm.features.ticket

import app.callbacks.TicketRoleUtils
import app.ticket.SelectableItem

internal class OwnerListUpdateReference(
    private val receiver: TicketOwnerFragment
) : (List<SelectableItem>) -> Unit {

    override fun invoke(p1: List<SelectableItem>) {
        receiver.setLoading(false)
        TicketRoleUtils.submitItems(
            receiver.adapter(),
            p1
        )
    }

}
