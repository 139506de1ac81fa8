/*
 * Runs the repository's credential check with a null username and password, turning false into a
 * Failure outcome and true into a Unit success.
 */
package app.usecase

import app.result.Outcome
import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.usecase.UseCaseFailure
import app.settings.Repository

class ValidateLoginUseCase(private val repository: Repository) : JobCanceller<Unit>() {
    override fun execute(): ApiResult<Unit> {
        return if (!repository.checkCredentials(null, null)) {
            UseCaseFailure.of(Outcome.Failure)
        } else {
            ApiResult.Result(Unit)
        }
    }
}
