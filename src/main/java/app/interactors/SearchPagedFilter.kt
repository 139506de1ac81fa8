/*
 * Searches ticket statuses by query text. configure stores the query, a row offset and a page size
 * of 100, and execute passes the query to searchStatuses and wraps the returned page in a success.
 */
package app.interactors

import app.ticket2.Pagination
import app.ticket2.TicketStatus
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

class SearchPagedFilter(private val repository: AppTicketsRepository) : JobCanceller<Pagination<TicketStatus>>() {

    private var pageSize: Int? = null
    private var offset: Int? = null
    private lateinit var query: String

    override fun execute(): ApiResult<Pagination<TicketStatus>> {
        val pageValue = offset!! / pageSize!!

        return ApiResult.Success(repository.searchStatuses(query))
    }

    fun configure(query: String, offset: Int) = Companion.configure(this, query, offset)

    companion object {
        // configure must run before execute, because execute dereferences offset and pageSize with
        // !! and reads the lateinit query, and each of these throws while unset.
        fun configure(settings: SearchPagedFilter, query: String, offset: Int) {
            settings.offset = offset;
            settings.pageSize = 100
            settings.query = query
        }
    }
}
