/*
 * Clears the saved ticket filter by storing null, but only when the settings repository's
 * shouldClear() allows it; otherwise it returns a Failure outcome. The result wraps whatever
 * saveSelectedFilter returns.
 */
package app.usecase

import app.result.Outcome
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.usecase.UseCaseFailure
import app.settings.Repository

class ClearTicketsUseCase(
    private val settingsRepository: Repository,
    private val ticketsRepository: AppTicketsRepository
) : JobCanceller<Unit>() {
    override fun execute(): ApiResult<Unit> {
        return if (settingsRepository.shouldClear()) {
            ApiResult.Result(ticketsRepository.saveSelectedFilter(null))
        } else UseCaseFailure.of(Outcome.Failure)
    }
}
