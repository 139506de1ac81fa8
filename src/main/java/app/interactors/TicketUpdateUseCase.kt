package app.interactors

import app.attachments.AttachmentModule
import app.ticket.AttachmentItem
import app.ticket2.EditableTicket
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

/**
 * Saves a ticket with its newly uploaded attachments: a ticket without an id is created, one with
 * an id is updated.
 */
class TicketUpdateUseCase(
    private val repository: AppTicketsRepository,
    private val attachmentModule: AttachmentModule
) : JobCanceller<Unit>() {

    private lateinit var ticket: EditableTicket
    private var attachmentItems: List<AttachmentItem> = emptyList()

    fun setParams(ticket: EditableTicket, attachmentItems: List<AttachmentItem>) {
        this.ticket = ticket
        this.attachmentItems = ArrayList(attachmentItems)
    }

    override fun execute(): ApiResult<Unit> {
        val newAttachments = ArrayList<Any?>(attachmentItems)
        if (ticket.id == null) {
            repository.createTicket(ticket, newAttachments)
        } else {
            repository.updateTicket(ticket, newAttachments)
        }
        return ApiResult.Success(Unit)
    }
}
