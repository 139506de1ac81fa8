/*
 * Function object that hands each list of TicketPriority values, as it is, to the
 * PriorityFragment's refreshPriorities.
 */
package com.prilatix.mvvm.features.ticket

class TicketListCallback(private val receiver: com.prilatix.mvvm.features.ticket.PriorityFragment) : (List<com.prilatix.mvvm.features.ticket.TicketPriority>) -> Unit {
    override fun invoke(p0: List<com.prilatix.mvvm.features.ticket.TicketPriority>) {
        receiver.refreshPriorities(p0)
    }
}
