/*
 * Job that clears the repository's data and wraps the Unit result in ApiResult.Result.
 */
package app.loader2

import app.usecase.ApiResult
import app.usecase.JobCanceller

class ClearLoader(private val repository: Repository) : JobCanceller<Unit>() {
    override fun execute() = ApiResult.Result(repository.clearData())
}
