/*
 * Searches priorities by query text. configure stores the query, a row offset and a page size of
 * 100, and execute passes the query to searchPriorities and returns the resulting page as a
 * success.
 */
package app.interactors

import app.ticket2.Pagination
import app.ticket2.Priority
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

class SearchPagedQuery(private val repository: AppTicketsRepository) : JobCanceller<Pagination<Priority>>() {

    private var pageSize: Int? = null
    private var offset: Int? = null
    private lateinit var query: String

    override fun execute(): ApiResult<Pagination<Priority>> {
        val pageValue = offset!! / pageSize!!

        return ApiResult.Success(repository.searchPriorities(query))
    }

    fun configure(query: String, offset: Int) = Companion.configure(this, query, offset)

    companion object {
        // Call this before execute, because execute applies !! to offset and pageSize and reads
        // the lateinit query, and each of these throws while unset.
        fun configure(settings: SearchPagedQuery, query: String, offset: Int) {
            settings.offset = offset;
            settings.pageSize = 100
            settings.query = query
        }
    }
}
