/*
 * Runs one paged search of a single account's data through searchTicketsByAccount. configure
 * records the account id, query and row offset, and sets a page size of 100. execute derives the
 * page number and returns the repository's page as a success.
 */
package app.interactors

import app.ticket2.CCAddress
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.ticket2.Pagination

class AccountSearchPage(private val repository: AppTicketsRepository) : JobCanceller<Pagination<CCAddress>>() {

    private var pageSize: Int? = null
    private var offset: Int? = null
    private lateinit var query: String
    private lateinit var accountId: String

    override fun execute(): ApiResult<Pagination<CCAddress>> {
        // The offset becomes a 1-based page number, so offsets 0 to 99 give page 1 and offset 100
        // gives 2. Both !! operators throw until configure has run.
        val pageValue = (offset!! / pageSize!!) + 1

        return ApiResult.Success(repository.searchTicketsByAccount(pageValue, pageSize!!, query, accountId))
    }

    fun configure(accountId: String, query: String, offset: Int) = Companion.configure(this, accountId, query, offset)

    companion object {
        fun configure(settings: AccountSearchPage, accountId: String, query: String, offset: Int) {
            settings.query = query;
            settings.accountId = accountId;
            settings.offset = offset
            settings.pageSize = 100
        }
    }
}
