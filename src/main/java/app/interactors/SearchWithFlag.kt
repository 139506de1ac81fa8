/*
 * Runs one paged search through getTicketsPage, passing the query together with a boolean taken
 * from configure's isParent argument. The page size is fixed at 100, and execute turns the stored
 * row offset into a page number.
 */
package app.interactors

import app.ticket2.Contact
import app.ticket2.Pagination
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

class SearchWithFlag(private val repository: AppTicketsRepository) : JobCanceller<Pagination<Contact>>() {

    private var pageSize: Int? = null
    private var offset: Int? = null
    private lateinit var query: String
    private var flag: Boolean? = null

    override fun execute(): ApiResult<Pagination<Contact>> {
        // The offset is turned into a 1-based page, so offset 300 gives 300 / 100 + 1 = 4. flag!!
        // throws until configure has set it.
        val pageValue = (offset!! / pageSize!!) + 1

        return ApiResult.Success(repository.getTicketsPage(pageValue, pageSize!!, query, flag!!))
    }

    fun configure(query: String, offset: Int, isParent: Boolean) = Companion.configure(this, query, offset, isParent)

    companion object {
        fun configure(settings: SearchWithFlag, query: String, offset: Int, isParent: Boolean) {
            settings.query = query;
            settings.flag = isParent
            settings.offset = offset
            settings.pageSize = 100
        }
    }
}
