/*
 * Calls TicketFragment.submitTicket when invoked, for use as a no-argument callback.
 */
package com.prilatix.mvvm.features.ticket

internal class SubmitTicketAction(
    private val receiver: TicketFragment
) : () -> Unit {

    override fun invoke() {
        receiver.submitTicket()
    }

}
