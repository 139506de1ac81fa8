/*
 * Returns the stored token as a success, or a Failure outcome when the repository returns null.
 */
package app.usecase

import app.result.Outcome
import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.usecase.UseCaseFailure
import app.settings.Repository

class GetTokenUseCase(private val repository: Repository) : JobCanceller<String>() {

    override fun execute(): ApiResult<String> {
        return repository.getStoredToken()?.let {
            ApiResult.Result(it)
        } ?: UseCaseFailure.of(Outcome.Failure)
    }
}
