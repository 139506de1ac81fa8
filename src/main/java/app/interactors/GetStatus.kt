/*
 * Reads the repository's filterSelection property and returns it as the default timelog options in
 * a success result.
 */
package app.interactors

import app.ticket2.DefaultTimelogOptions
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

class GetStatus(private val repository: AppTicketsRepository) : JobCanceller<DefaultTimelogOptions>() {

    override fun execute(): ApiResult<DefaultTimelogOptions> =
        ApiResult.Success(repository.filterSelection)
}
