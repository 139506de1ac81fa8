/*
 * Runs one paged assignee search through the repository. configure stores the account id, query
 * and a row offset, and fixes the page size at 100. execute turns the offset into a page number
 * and wraps the repository's page in a success.
 */
package app.interactors

import app.ticket2.GenericObject
import app.ticket2.Pagination
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

class AccountQueryPage(private val repository: AppTicketsRepository) : JobCanceller<Pagination<GenericObject>>() {

    private var pageSize: Int? = null
    private var offset: Int? = null
    private lateinit var query: String
    private lateinit var accountId: String

    override fun execute(): ApiResult<Pagination<GenericObject>> {
        // Integer division maps a row offset to a 1-based page, so offset 250 with size 100 gives
        // 250 / 100 + 1 = 3. Calling execute before configure throws on the null fields.
        val pageValue = (offset!! / pageSize!!) + 1

        return ApiResult.Success(repository.searchTicketsByAssignee(pageValue, pageSize!!, query, accountId))
    }

    fun configure(accountId: String, query: String, offset: Int) = Companion.configure(this, accountId, query, offset)

    companion object {
        fun configure(settings: AccountQueryPage, accountId: String, query: String, offset: Int) {
            settings.query = query;
            settings.accountId = accountId;
            settings.offset = offset
            settings.pageSize = 100
        }
    }
}
