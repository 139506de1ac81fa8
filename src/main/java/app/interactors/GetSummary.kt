/*
 * Returns the repository's defaultNoteType value as the ticket summary, wrapped in a success with
 * no failure branch.
 */
package app.interactors

import app.ticket2.TicketSummary
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

class GetSummary(private val repository: AppTicketsRepository) : JobCanceller<TicketSummary>() {

    override fun execute(): ApiResult<TicketSummary> =
        ApiResult.Success(repository.defaultNoteType)
}
