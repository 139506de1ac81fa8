package app.interactors

import app.ticket.AttachmentItem
import app.ticket2.EditableNote
import app.ticket2.TicketStatus
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

/**
 * Adds a note (a reply, an internal note or a time log) to the ticket that is open, the one that
 * the repository holds from getTicketDetails, with the ticket's status changed when one is given
 * and the uploaded attachments.
 */
class UpdateNoteUseCase(private val repository: AppTicketsRepository) : JobCanceller<Unit>() {

    private lateinit var note: EditableNote
    private var ticketStatus: TicketStatus? = null
    private var attachmentItems: List<AttachmentItem> = ArrayList()

    fun setParams(note: EditableNote, ticketStatus: TicketStatus?, attachmentItems: List<AttachmentItem>) {
        this.note = note
        this.ticketStatus = ticketStatus
        this.attachmentItems = attachmentItems
    }

    fun update(note: EditableNote, ticketStatus: TicketStatus?, attachmentItems: List<AttachmentItem>) =
        setParams(note, ticketStatus, attachmentItems)

    override fun execute(): ApiResult<Unit> {
        val ticket = repository.getTicketDetails("", false).toEditableTicket()
        ticketStatus?.let { ticket.status = it }
        repository.addNoteToTicket(ticket, note, ArrayList(attachmentItems))
        return ApiResult.Success(Unit)
    }
}
