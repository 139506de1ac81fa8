/*
 * Fetches password categories for a search text from the repository and maps the reply to a
 * success or failure result. setQuery has to be called before load, because query is lateinit and
 * reading it unset throws.
 */
package categories

import app.result.PendingOutcome
import app.ticket2.Pagination
import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.usecase.UseCaseFailure
import com.prilatix.data.types.lorsario.categories.LorsaRioPasswordCategory
import pj.LorsaRioRepository

class CategorySearchTask(private val repository: LorsaRioRepository) :
    JobCanceller<Pagination<LorsaRioPasswordCategory>>() {

    private lateinit var query: String

    override fun load(): Any {
        val result = repository.getPasswordCategories(query)
        // An error carrying a redirect URL maps to Queued, any other error maps to Running, and
        // IsError false or null counts as success.
        return if (result.IsError == true && result.RedirectUrl != null) {
            UseCaseFailure.of(PendingOutcome.Queued)
        } else if (result.IsError == true) {
            UseCaseFailure.of(PendingOutcome.Running)
        } else
            ApiResult.Success(result)
    }

    fun setQuery(query: String) {
        this.query = query

    }

}
