/*
 * Callback that copies the chosen ticket's status into the note editor view model's ticketStatus
 * value.
 */
package app.ticket

import app.ticket2.Ticket
import kotlin.jvm.internal.Lambda

class ItemSelectedHandler(
    private val owner: NoteEditorViewModel
) : Lambda<Unit>(1), (Ticket) -> Unit {
    override fun invoke(ticket: Ticket) {
        owner.ticketStatus.value = ticket.status
    }

}
