/*
 * Replaces the edit view model's draft with the draft carried by a loaded ticket.
 */
package app.ticket

import app.ticket2.Ticket

internal class OptionsUpdateLambda(val viewModel: TicketEditViewModel) : (Ticket) -> Unit {
    override fun invoke(ticket: Ticket) {
        viewModel.ticketDraft.value = ticket.ticketDraft
    }

}
