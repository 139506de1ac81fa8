/*
 * Calls the repository's loadTicketOptions and wraps the returned default ticket options in a
 * success result.
 */
package app.interactors

import app.ticket2.DefaultTicketOptions
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

class GetSettings(private val repository: AppTicketsRepository) : JobCanceller<DefaultTicketOptions>() {

    override fun execute(): ApiResult<DefaultTicketOptions> =
        ApiResult.Success(repository.loadTicketOptions())
}
