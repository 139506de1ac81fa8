/*
 * Exposes a flow that polls the repository's requester ticket search every 15 seconds. It emits
 * Loading first and then one Success per poll. setParams must run before collection, because each
 * poll reads the lateinit query and filterId, and a null page falls back to 1. The upstream runs
 * on the IO dispatcher, and conflate keeps only the newest state for a slow collector.
 */
package app.interactors

import app.result.DoneOutcome
import app.result.Outcome
import app.ticket2.Pagination
import app.ticket2.Ticket
import app.tickets.AppTicketsRepository
import fetch.FetchState as FlowState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetTicketsFlow(private val repository: AppTicketsRepository) {

    private var page: Int? = null
    private lateinit var query: String
    private lateinit var filterId: String

    val ticketsFlow: Flow<FlowState<Pagination<Ticket>>> = flow {
        emit(FlowState.Loading)

        // When ticketing is unavailable, the flow emits a single Deferred error and completes
        // without querying.
        if (!AppTicketsRepository.isTicketingAvailable) {
            emit(FlowState.Error(DoneOutcome.Deferred))
        } else {
            while (true) {
                if (currentCoroutineContext().isActive) {
                    val result = repository.searchTicketsByRequester(page ?: 1, query, filterId)
                    emit(FlowState.Success(result))
                    // Waits 15000 ms between polls. Cancelling the collector ends the loop at this
                    // suspension or at the isActive check.
                    delay(15000)
                } else break
            }
        }
    }
        .catch { emit(FlowState.Error(Outcome.Unexpected)) }
        .flowOn(Dispatchers.IO)
        .conflate()

    fun setParams(page: Int?, query: String, filterId: String) {
        this.page = page
        this.query = query
        this.filterId = filterId
    }
}
