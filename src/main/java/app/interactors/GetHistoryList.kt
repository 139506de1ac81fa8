/*
 * Returns the repository's timeLogRoles list unchanged as a success, and has no failure branch of
 * its own.
 */
package app.interactors

import app.ticket2.GenericObject
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

class GetHistoryList(private val repository: AppTicketsRepository) : JobCanceller<List<GenericObject>>() {

    override fun execute(): ApiResult<List<GenericObject>> =
        ApiResult.Success(repository.timeLogRoles)
}
