package app.ticket2

import java.util.ArrayList
import java.util.Date

/**
 * Every field has a default, so an empty instance is valid. The editor replaces cc and
 * attachments in place, and newAttachments can be appended to.
 */
data class EditableTicket (
    val id: String? = null,
    var title: String? = null,
    var message: String? = null,
    val number: String? = null,
    var status: TicketStatus? = null,
    var requester: Contact? = null,
    val created: Date? = null,
    val modified: Date? = null,
    val modifiedBy: Contact? = null,
    var priority: Priority? = null,
    var assignee: Contact? = null,
    var ticketType: GenericObject? = null,
    var source: GenericObject? = null,
    var contact: GenericObject? = null,
    var queue: GenericObject? = null,
    val cc: MutableList<CCAddress> = ArrayList(),
    val attachments: MutableList<Attachment> = ArrayList(),
    val newAttachments: MutableList<Attachment> = ArrayList()
)
