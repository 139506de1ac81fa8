/*
 * Pages contacts into a held list and publishes a chosen contact as an event. Each load passes the
 * current list size, so a later page continues where the list ends; search clears the list first.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.EventSink
import app.interactors.AccountQueryPage
import app.resource.Resource
import app.resource.isLoading
import app.resource.isSuccess
import app.resource.setLoading
import app.ticket2.GenericObject

class ContactsViewModel(
    private val getContacts: AccountQueryPage,
    private val observable: EventSink
) : ViewModel() {
    private var query: String = ""
    var sortKey: String? = ""
    val contactsResult = MutableLiveData<Resource<List<SelectableItem>>>()
    val doneEvent = MutableLiveData<Unit>()

    val contacts: ArrayList<GenericObject> = ArrayList()
    var hasMore: Boolean = true

    /**
     * Returns early while a load is running or once a result has succeeded, so repeat calls after
     * the first page do nothing.
     */
    fun loadFirstPageIfStale() {
        val state = contactsResult
        if (isLoading(state)) return
        if (isSuccess(state)) return
        setLoading(state)
        loadContacts(false)
    }

    fun loadMoreIfAvailable() {
        if (isLoading(contactsResult)) return
        if (hasMore) {
            loadContacts(false)
        }
    }

    private fun loadContacts(isFilterRefresh: Boolean) {
        // A null sortKey becomes an empty string; with 20 contacts held, 20 is passed as the third
        // argument.
        getContacts.configure(sortKey.orEmpty(), query, contacts.size)
        getContacts.execute { result ->
            result.fold(FailureHandler(this), ListLoadedCallback(this, isFilterRefresh))
        }
    }

    fun selectContact(id: String) {
        // Throws NullPointerException if no held contact has this id.
        val match = contacts.firstOrNull { obj -> obj.objectId == id }!!
        observable.publish(EventType.CONTACT_SELECTED, match)
    }

    fun search(query: String) {
        this.query = query
        getContacts.reset()
        contacts.clear()
        loadContacts(isFilterRefresh = true)
    }
}
