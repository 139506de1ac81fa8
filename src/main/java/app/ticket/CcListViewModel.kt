/*
 * Pages through CC addresses for one ticket and publishes the chosen ones. setTicketId must come
 * before any load. Each request is configured with the stored ticket id, the current query and the
 * count of addresses already in ccs. It is then enqueued with FailureResultObserver and
 * TicketListLoadedHandler as its outcome handlers.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.EventSink
import app.interactors.AccountSearchPage
import app.resource.Resource
import app.resource.isLoading
import app.resource.isSuccess
import app.resource.setLoading
import app.ticket2.CCAddress

class CcListViewModel(
    private val getCCs: AccountSearchPage,
    private val observable: EventSink
) : ViewModel() {
    private val ccsResult: MutableLiveData<Resource<List<SelectableItem>>> = MutableLiveData()

    val ccs = ArrayList<CCAddress>()

    var canLoad = true

    val result: MutableLiveData<Resource<List<SelectableItem>>> get() = ccsResult

    val refreshEvent = MutableLiveData<Unit>()
    private var query = ""
    private var ticketId = ""

    private fun loadCcs(reset: Boolean) {
        getCCs.configure(ticketId, query, ccs.size)
        getCCs.enqueue { res ->
            res.onResult(
                FailureResultObserver(this),
                TicketListLoadedHandler(this, reset)
            )
        }
    }

    /**
     * Loads only when the result is neither loading nor already successful, so reload calls after
     * one success do nothing.
     */
    fun reload() {
        if (!ccsResult.isLoading && !ccsResult.isSuccess) {
            ccsResult.setLoading()
            loadCcs(false)
        }
    }

    fun loadMore() {
        if (!ccsResult.isLoading && canLoad) {
            loadCcs(false)
        }
    }

    /**
     * Default entries come first, then loaded ones whose ids are in ids; collecting into a set
     * drops any entry equal to an earlier one, so an address present in both lists is published
     * once.
     */
    fun applySelection(
        ids: LinkedHashSet<String>,
        default: ArrayList<CCAddress>
    ) {
        val result = default.filter { ids.contains(it.id) }.toMutableSet()
        result.addAll(ccs.filter { ids.contains(it.id) })
        observable.publish(EventType.CC_SELECTED, result.toList())
    }

    fun search(query: String) {
        this.query = query
        getCCs.reset()
        ccs.clear()
        loadCcs(true)
    }

    fun setTicketId(ticketId: String) {
        this.ticketId = ticketId
    }
}
