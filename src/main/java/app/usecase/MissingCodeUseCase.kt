/*
 * Wraps the lateinit code field in a successful ApiResult without checking its value.
 */
package app.usecase

import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.settings.Repository

class MissingCodeUseCase(private val repository: Repository) : JobCanceller<String>() {
    private lateinit var code: String

    override fun execute(): ApiResult<String> {
        return ApiResult.Result(code)
    }
}
