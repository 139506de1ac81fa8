/*
 * Loads one ticket's details by id, and hands the repository a flag that setParams takes from its
 * forceRefresh argument.
 */
package app.interactors

import app.ticket2.Ticket
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

class GetItemFlagged(private val repository: AppTicketsRepository) : JobCanceller<Ticket>() {

    private lateinit var id: String
    private var flag: Boolean? = null

    /**
     * setParams must run first, because flag!! throws on its null default and the lateinit id
     * throws while unset.
     */
    override fun execute(): ApiResult<Ticket> =
        ApiResult.Success(repository.getTicketDetails(id, flag!!))

    fun setParams(id: String, forceRefresh: Boolean) {
        this.id = id
        flag = forceRefresh
    }
}
