/*
 * Immutable ticket with required id, title, status, requester and created date and an optional
 * page of notes; toEditableTicket builds a mutable EditableTicket from it.
 */
package app.ticket2

import java.util.Date

data class Ticket (
    val id: String,
    val title: String,
    val message: String?,
    val number: String?,
    val status: TicketStatus,
    val requester: Contact,
    val created: Date,
    val modified: Date?,
    val modifiedBy: Contact?,
    val priority: Priority?,
    val assignee: Contact?,
    val ticketType: GenericObject?,
    val source: GenericObject?,
    val contact: GenericObject?,
    val queue: GenericObject?,
    val notes: Pagination<Note>?,
    val cc: List<CCAddress>,
    val attachments: List<Attachment>
) {

    /**
     * Arguments follow EditableTicket's constructor order by position, so reordering either list
     * can silently swap same-typed fields; cc and attachments go into fresh mutable lists so
     * adding or removing items leaves this ticket's lists unchanged, notes are dropped, and
     * newAttachments starts empty.
     */
    fun toEditableTicket(): EditableTicket {
        return EditableTicket(
            id,
            title,
            message,
            number,
            status,
            requester,
            created,
            modified,
            modifiedBy,
            priority,
            assignee,
            ticketType,
            source,
            contact,
            queue,
            cc.toMutableList(),
            attachments.toMutableList())
    }
}
