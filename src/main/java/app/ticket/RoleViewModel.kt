/*
 * View model that loads roles into an in-memory cache and exposes them as SelectableItem lists
 * through rolesLiveData. It filters that cache for searches and publishes the chosen role as an
 * event.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.event.EventSink
import app.interactors.GetHistoryList
import app.resource.Resource
import app.resource.setError
import app.resource.setLoading
import app.resource.setSuccess
import app.ticket2.GenericObject

class RoleViewModel(
    private val getRoles: GetHistoryList,
    private val observable: EventSink
) : ViewModel() {

    private val roles = ArrayList<GenericObject>()
    val rolesLiveData = MutableLiveData<Resource<List<SelectableItem>>>()

    fun loadRoles() {
        rolesLiveData.setLoading()
        getRoles
            .execute { result ->
                result.fold({ rolesLiveData.setError(it) }) { list ->
                    roles.clear()
                    // The cache is cleared before refilling, so repeated loads replace the old
                    // roles instead of adding duplicates.
                    roles.addAll(list)
                    rolesLiveData.setSuccess(roles.map { SelectableItem(it.objectId, it.name, null) })
                }
            }
    }

    /** Shows the loaded roles whose names contain the query. */
    fun searchRoles(query: String) {
        // Only the cached list is filtered, with no reload. A blank query matches every role, and
        // "adm" matches "Admin".
        rolesLiveData.setSuccess(roles.filter { it.name.contains(query, ignoreCase = true) }
            .map { SelectableItem(it.objectId, it.name, null) })
    }

    fun selectRole(id: String) {
        // The id must belong to a cached role, otherwise !! throws.
        val role = roles.find { it.objectId == id }!!
        observable.publish(Event.ROLE_SELECTED, role)
    }
}
