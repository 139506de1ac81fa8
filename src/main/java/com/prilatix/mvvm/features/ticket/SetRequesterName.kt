package com.prilatix.mvvm.features.ticket

import app.ticket2.TicketStatus

internal class SetRequesterName(
    private val owner: ReplyFragment
) : (TicketStatus) -> Unit {

    /**
     * Puts the given status's name into the status row.
     */
    override fun invoke(p1: TicketStatus) {
        owner.binding.statusRowItem.setValue(p1.name)
    }

}
