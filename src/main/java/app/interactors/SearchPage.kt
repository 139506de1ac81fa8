/*
 * Runs one page of a free-text search through searchTickets. configure records the query and a row
 * offset, and fixes the page size at 100. execute converts the offset into a page number and
 * returns the repository's page as a success.
 */
package app.interactors

import app.ticket2.GenericObject
import app.ticket2.Pagination
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

class SearchPage(private val repository: AppTicketsRepository) : JobCanceller<Pagination<GenericObject>>() {

    private var pageSize: Int? = null
    private var offset: Int? = null
    private lateinit var query: String

    override fun execute(): ApiResult<Pagination<GenericObject>> {
        // Integer division gives a 1-based page: offset 0 gives 1, offset 100 gives 2, and offset
        // 199 still gives 2.
        val pageValue = (offset!! / pageSize!!) + 1

        return ApiResult.Success(repository.searchTickets(pageValue, pageSize!!, query))
    }

    fun configure(query: String, offset: Int) = Companion.configure(this, query, offset)

    companion object {
        fun configure(settings: SearchPage, query: String, offset: Int) {
            settings.offset = offset;
            settings.pageSize = 100
            settings.query = query
        }
    }
}
