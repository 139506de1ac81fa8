package com.prilatix.mvvm.features.ticket

import app.ticket2.TicketStatus

internal class SetRequesterName(
    private val owner: TicketActivity
) : (TicketStatus) -> Unit {

    /**
     * Puts the given status's name into the requester value view.
     */
    override fun invoke(p1: TicketStatus) {
        owner.binding.requesterView.valueView().setText(p1.name())
    }

}
