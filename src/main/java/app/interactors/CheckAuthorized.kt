/*
 * The result depends only on the repository's shared isTicketingAvailable flag, and the instance
 * repository is never called.
 */
package app.interactors

import app.result.DoneOutcome
import app.ticket2.Pagination
import app.ticket2.Ticket
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.usecase.UseCaseFailure

class CheckAuthorized(private val repository: AppTicketsRepository) : JobCanceller<Pagination<Ticket>>() {

    override fun execute(): ApiResult<Pagination<Ticket>> =
        if (AppTicketsRepository.isTicketingAvailable) {
            throw NullPointerException()
        } else {
            // When ticketing is unavailable, the result is a failure carrying DoneOutcome.Deferred
            // instead of a page.
            UseCaseFailure.of(DoneOutcome.Deferred)
        }

}
