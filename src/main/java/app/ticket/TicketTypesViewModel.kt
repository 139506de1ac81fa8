/*
 * Loads ticket types into a private list, exposes them as SelectableItems through
 * ticketTypesResult, and publishes the chosen type's object as an event.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventSink
import app.interactors.GetPendingList
import app.resource.Resource
import app.resource.setLoading
import app.resource.setSuccess
import app.ticket2.GenericObject
import com.prilatix.mvvm.features.ticket.TicketTypeSearchJob
import kotlinx.coroutines.launch

class TicketTypesViewModel(
    private val getTicketTypes: GetPendingList,
    private val observable: EventSink
) : ViewModel() {
    val ticketTypesResult = MutableLiveData<Resource<List<SelectableItem>>>()

    private val ticketTypes: ArrayList<GenericObject> = ArrayList()

    fun loadTicketTypes() {
        // Each call reloads in full: loading is set unconditionally, and a success replaces the
        // held list instead of appending to it.
        setLoading(ticketTypesResult)
        getTicketTypes.execute { result ->
            result.fold(ErrorForwarder2(this)) { types ->
                ticketTypes.clear()
                ticketTypes.addAll(types)

                val selectableTypes = ticketTypes.map { type ->
                    SelectableItem(id = type.objectId, name = type.name, imageUrl = null)
                }

                setSuccess(ticketTypesResult, selectableTypes)
            }
        }
    }

    /** Filters the loaded ticket types by name. */
    fun search(query: String) {
        // The job runs in viewModelScope, so it is cancelled when this view model is cleared.
        viewModelScope.launch { TicketTypeSearchJob(this@TicketTypesViewModel, query).search() }
    }

    fun selectTicketType(id: String) {
        // Throws NullPointerException if no loaded type has this id, for example before any load
        // has succeeded.
        val match = ticketTypes.firstOrNull { obj -> obj.objectId == id }!!
        observable.publish(EventType.TICKET_TYPE_SELECTED, match)
    }

    companion object {
        @JvmStatic
        fun getTicketTypes(viewModel: TicketTypesViewModel): List<GenericObject> = viewModel.ticketTypes
    }
}
