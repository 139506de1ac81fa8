/*
 * Keeps a paged, searchable list of priorities for the user to pick from. loadMore, refresh and
 * search each configure the shared SearchPagedQuery with the current query text and a skip offset,
 * then run it with a PriorityListCallback. search passes true to that callback, while loadMore and
 * refresh pass false. priorityResult carries the loading state, and loadMore checks it so that two
 * requests do not overlap. selectPriority publishes a held priority on the event sink.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.EventSink
import app.interactors.SearchPagedQuery
import app.ticket2.Priority
import app.resource.Resource
import app.resource.isLoading
import app.resource.setLoading

class PriorityListViewModel(
    private val getPriorities: SearchPagedQuery,
    private val observable: EventSink
) : ViewModel() {

    val priorities = mutableListOf<Priority>()
    var canLoadMore = true
    private var query: String = ""

    val isCanLoadMore: Boolean
        get() = canLoadMore

    val priorityResult = MutableLiveData<Resource<List<SelectableItem>>>()

    val refreshSignal = MutableLiveData<Unit>()

    fun loadMore() {
        if (priorityResult.isLoading()) return
        priorityResult.setLoading()
        // The skip is the count already held, so with 20 loaded priorities the next page starts at
        // offset 20.
        val skip = priorities.size
        getPriorities.configure(query, skip)
        getPriorities.execute(
            PriorityListCallback(
                this,
                false
            )
        )
    }

    fun refresh() {
        // Unlike loadMore, refresh has no loading guard and starts a request even while one is
        // running.
        priorityResult.setLoading()
        val skip = priorities.size
        getPriorities.configure(query, skip)
        getPriorities.execute(
            PriorityListCallback(
                this,
                false
            )
        )
    }

    fun selectPriority(id: String) {
        // The id must belong to a loaded priority, or the !! throws.
        priorities.find { p -> p.id == id }!!.let { priority ->
            observable.publish(EventType.PRIORITY_SELECTED, priority)
        }
    }

    fun search(query: String) {
        this.query = query
        getPriorities.reset()
        // The list is emptied before configuring, so the new query starts at offset 0.
        priorities.clear()
        getPriorities.configure(this.query, priorities.size)
        getPriorities.execute(
            PriorityListCallback(
                this,
                true
            )
        )
    }
}
