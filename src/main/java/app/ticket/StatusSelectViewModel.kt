/*
 * Loads ticket statuses page by page for an optional query and publishes the selected one. Each
 * load configures getStatuses with the query and the count of statuses already held, then enqueues
 * LoadCcsCallback. Only search passes reset true, after it clears the list and resets the use
 * case.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.EventSink
import app.interactors.SearchPagedFilter
import app.resource.Resource
import app.resource.isLoading
import app.resource.setLoading
import app.ticket2.TicketStatus

class StatusSelectViewModel(
    private val getStatuses: SearchPagedFilter,
    private val observable: EventSink
) : ViewModel() {
    val statusesResult: MutableLiveData<Resource<List<SelectableItem>>> = MutableLiveData()

    val statusList = ArrayList<TicketStatus>()

    var canLoad = true

    val refreshEvent = MutableLiveData<Unit>()
    private var query: String = ""

    val result: MutableLiveData<Resource<List<SelectableItem>>> get() = statusesResult

    /**
     * Skips while loading, but does not itself mark the result as loading.
     */
    fun loadStatuses() {
        if (statusesResult.isLoading) return

        getStatuses.configure(query, statusList.size)

        getStatuses.enqueue(
            LoadCcsCallback(viewModel = this, reset = false)
        )
    }

    fun refresh() {
        statusesResult.setLoading()
        getStatuses.configure(query, statusList.size)
        getStatuses.enqueue(
            LoadCcsCallback(this, reset = false)
        )
    }

    /**
     * The id must belong to a loaded status; otherwise !! throws.
     */
    fun selectStatus(id: String) {
        val status = statusList.find { it.id == id }!!
        observable.publish(EventType.STATUS_SELECTED, status)
    }

    fun search(query: String) {
        this.query = query
        getStatuses.reset()
        statusList.clear()
        getStatuses.configure(this.query, statusList.size)
        getStatuses.enqueue(
            LoadCcsCallback(viewModel = this, reset = true)
        )
    }
}
