/*
 * Success callback for two callers, chosen by switchId: 0 ends a time-log send, and any other id
 * publishes a loaded ticket; target and value must match that id or the casts throw.
 */
package app.ticket

import app.dialog.dismissProgress
import app.ticket2.Ticket
import app.resource.setSuccess

internal class ResultHandlerLambda(val switchId: Int, val target: Any): (Any) -> Unit {
    override fun invoke(value: Any) {
        when(switchId) {
            0 -> {
            val target = target as LogTimeEditFragment
            dismissProgress(target.activity)
            if (target.activity!=null) {
                target.activity?.onBackPressed()
            }
        }
            else -> {
            val ticket = value as Ticket
            val target2 = target as TicketDetailViewModel

            val page = ticket.notes
            // When there is no notes page, canEdit is set to false.
            val hasMore = if (page!=null) page.hasMore else false
            target2.canEdit = hasMore
            target2.ticketResult.setSuccess(ticket)
            target2.notes.value = ticket.notes?.items ?: ArrayList()
        }
        }

    }

}
