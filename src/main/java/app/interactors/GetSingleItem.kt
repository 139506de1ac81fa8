/*
 * Returns the repository's saved filter as a success. When no filter is saved, it returns a
 * NotFound failure, so a null value reaches callers as an outcome.
 */
package app.interactors

import app.result.Outcome
import app.ticket2.GenericObject
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.usecase.UseCaseFailure

class GetSingleItem(private val repository: AppTicketsRepository) : JobCanceller<GenericObject>() {

    override fun execute(): ApiResult<GenericObject> =
        repository.savedFilter?.let { ApiResult.Success(it) } ?: UseCaseFailure.of(Outcome.NotFound)
}
