/*
 * Loads queues through GetAlertList, keeps them in a private list and exposes them in
 * queueLiveData as loading, success or error. On success, queueLiveData holds SelectableItems
 * mapped from that list. selectQueue looks an id up in the same list and publishes the match as
 * QUEUE_SELECTED on the EventSink, so queues must have loaded first. Searching runs a
 * SelectQueueSearchJob on viewModelScope with this view model and the query.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventSink
import app.interactors.GetAlertList
import app.resource.Resource
import app.resource.setError
import app.resource.setLoading
import app.resource.setSuccess
import app.ticket2.GenericObject
import com.prilatix.mvvm.features.ticket.SelectQueueSearchJob
import kotlinx.coroutines.launch

class QueueViewModel(
    private val getQueues: GetAlertList,
    private val observable: EventSink,
) : ViewModel() {

    private fun getQueueList(): ArrayList<GenericObject> {
        return this.queues
    }

    private val queues = ArrayList<GenericObject>()

    val queueLiveData = MutableLiveData<Resource<List<SelectableItem>>>()

    fun loadQueues() {
        setLoading(queueLiveData)

        getQueues.execute { response ->
            response.fold(
                { error -> setError(queueLiveData, error) },
                { result ->
                    getQueueList().clear()
                    // Clearing first means a reload replaces the list instead of adding
                    // duplicates.
                    getQueueList().addAll(result)
                    setSuccess(queueLiveData, getQueueList().map {
                        SelectableItem(it.objectId, it.name, null)
                    })
                },
            )
        }
    }

    /** Filters the loaded queues by name. */
    fun search(query: String) {
        viewModelScope.launch { SelectQueueSearchJob(this@QueueViewModel, query).search() }
    }

    fun selectQueue(id: String) {
        // Throws if the id is not in the loaded list, for example when called before loadQueues
        // has succeeded.
        val queue = queues.find { it.objectId == id }!!

        observable.publish(EventType.QUEUE_SELECTED, queue)
    }

    companion object {
        /**
         * Gives code outside the class that holds a QueueViewModel read access to the private
         * list.
         */
        @JvmStatic
        fun getQueueList(viewModel: QueueViewModel): List<GenericObject> = viewModel.getQueueList()
    }
}
