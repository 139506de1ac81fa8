package app.interactors

import android.net.Uri
import app.attachments.AttachmentModule
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

/**
 * Adds files to the ticket that is open (the one that the repository holds from
 * getTicketDetails): uploads each, then saves the ticket with them.
 */
class TicketUpdateUseCase(
    private val repository: AppTicketsRepository,
    private val attachmentModule: AttachmentModule
) : JobCanceller<Unit>() {

    private var uris: List<Uri> = emptyList()

    fun update(uris: List<Uri>) {
        this.uris = ArrayList(uris)
    }

    override fun execute(): ApiResult<Unit> {
        val newAttachments = ArrayList<Any?>(uris.map { attachmentModule.upload(it) })
        val ticket = repository.getTicketDetails("", false).toEditableTicket()
        repository.updateTicket(ticket, newAttachments)
        return ApiResult.Success(Unit)
    }
}
