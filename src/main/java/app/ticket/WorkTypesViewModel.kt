/*
 * Backs a work-type picker. fetchWorkTypes sets the results to loading, then sends the use case's
 * response to ResultUpdater on failure or to WorkTypesUpdateLambda on success, which refills the
 * items. selectWorkType publishes the chosen item.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.EventSink
import app.interactors.GetWatchList as GetWorkTypes
import app.resource.Resource
import app.resource.setLoading
import app.ticket2.GenericObject

class WorkTypesViewModel(getWorkTypes: GetWorkTypes, observable: EventSink) : ViewModel() {
    private val workTypesUseCase: GetWorkTypes
    private val items = ArrayList<GenericObject>()
    val results: MutableLiveData<Resource<List<SelectableItem>>>
    private val observable: EventSink
    /**
     * Exposes the mutable list so WorkTypesUpdateLambda can clear and refill it.
     */
    fun getItems(): ArrayList<GenericObject> {
        return items
    }

    fun fetchWorkTypes() {
        results.setLoading()
        workTypesUseCase.execute { response ->
            response.fold(
                ResultUpdater(this),
                WorkTypesUpdateLambda(this)
            )
        }
    }

    fun selectWorkType(id: String) {
        // Throws when the id is not among the loaded items.
        val role = items.firstOrNull {it.objectId == id}!!
        observable.publish(EventType.WORK_TYPE_SELECTED, role)
    }

    init {
        results = MutableLiveData()
        this.workTypesUseCase = getWorkTypes
        this.observable = observable
    }
}
