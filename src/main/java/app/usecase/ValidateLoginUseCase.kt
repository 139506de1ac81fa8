package app.usecase

import app.result.Outcome
import app.core.ApiResult
import app.core.JobCanceller
import app.core.UseCaseFailure
import app.settings.Repository

class ValidateLoginUseCase(private val repository: Repository) : JobCanceller<Unit>() {
    override suspend fun execute(): ApiResult<Unit> {
        // Only checkCredentials decides here; false maps to Outcome.Failure, true to a Unit
        // result.
        return if (!repository.checkCredentials(null, null)) {
            UseCaseFailure.of(Outcome.Failure)
        } else {
            ApiResult.Result(Unit)
        }
    }
}
