package app.usecase

import app.core.ApiResult
import app.core.JobCanceller
import app.settings.Repository

class MissingCodeUseCase(private val repository: Repository) : JobCanceller<String>() {
    private lateinit var code: String

    /**
     * code is lateinit, so execute throws if it was never assigned.
     */
    override suspend fun execute(): ApiResult<String> {
        return ApiResult.Result(code)
    }
}
