/*
 * Holds the roles for a picker: fetchRoles marks the results as loading and then runs the use
 * case, and selectRole looks a role up in the stored items and publishes it on the event sink.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.EventSink
import app.interactors.GetAllItems
import app.resource.Resource
import app.resource.setLoading
import app.ticket2.GenericObject

class RolesViewModel(getRoles: GetAllItems, observable: EventSink) : ViewModel() {
    private val rolesUseCase: GetAllItems
    private val items = ArrayList<GenericObject>()
    val results: MutableLiveData<Resource<List<SelectableItem>>>
    private val observable: EventSink
    /**
     * Returns the mutable list itself, so callers can change its contents.
     */
    fun getItems(): ArrayList<GenericObject> {
        return items
    }

    fun fetchRoles() {
        results.setLoading()
        rolesUseCase.execute { response ->
            response.fold(
                onFailure = ResultHandler(this),
                onSuccess = ItemsLoadedHandler(this)
            )
        }
    }

    fun selectRole(id: String) {
        // Throws if no stored item has this id, so only ids from the loaded list may be passed.
        val role = items.firstOrNull {it.objectId == id}!!
        observable.publish(EventType.NOTE_TYPE_SELECTED, role)
    }

    init {
        results = MutableLiveData()
        this.rolesUseCase = getRoles
        this.observable = observable
    }
}
