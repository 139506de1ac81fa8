/*
 * Job that reads the repository's loadData property and returns that Model wrapped in
 * ApiResult.Result.
 */
package app.loader2

import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.remote.Model

class DataLoader(private val repository: Repository) : JobCanceller<Model>() {
    override fun execute() = ApiResult.Result(repository.loadData)
}
