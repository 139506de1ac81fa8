/*
 * Drives a paged contact picker. Each request configures getContacts with the current query, the
 * number of contacts already held as the offset, and the includeSelected flag, then runs it with a
 * ResultHandler2 callback. loadContacts fetches the first page at most once, loadMore fetches
 * further pages while canLoadMore allows, and search restarts paging from offset zero with a new
 * query. applySelection combines the selected preset contacts with the selected loaded ones and
 * publishes them as PERSON_SELECTED.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.EventSink
import app.interactors.SearchWithFlag
import app.resource.Resource
import app.resource.isLoading
import app.resource.isSuccess
import app.resource.setLoading
import app.ticket2.Contact

class ContactPickerViewModel(
    private val getContacts: SearchWithFlag,
    private val observable: EventSink
) : ViewModel() {
    /**
     * Contacts loaded so far; their count is the offset passed to configure, so clearing the list
     * restarts paging at zero.
     */
    val contacts = ArrayList<Contact>()

    private var query = ""

    val contactsState = MutableLiveData<Resource<List<SelectableItem>>>()
    var canLoadMore = true

    val resetSignal = MutableLiveData<Unit>()
    var includeSelected = false

    fun loadContacts() {
        // A pending or already successful state means the first page is in flight or done, so
        // repeated calls do nothing.
        if (this.contactsState.isLoading || this.contactsState.isSuccess) {
            return
        }

        this.contactsState.setLoading()

        this.getContacts.configure(this.query, this.contacts.size, this.includeSelected)
        this.getContacts.execute(ResultHandler2(this, false))
    }

    fun loadMore() {
        // Skips while a load is pending, or once canLoadMore has been set to false.
        if (this.contactsState.isLoading || !this.canLoadMore) {
            return
        }

        this.getContacts.configure(this.query, this.contacts.size, this.includeSelected)
        this.getContacts.execute(ResultHandler2(this, false))
    }

    /**
     * Example: ids {a, c}, default [a, b] and loaded contacts [c, a] give a then c. The
     * LinkedHashSet keeps first-seen order, and the second a is dropped only if the two Contact
     * objects compare equal.
     */
    fun applySelection(ids: LinkedHashSet<String>, default: ArrayList<Contact>) {
        // keep the pre-selected entries that are still selected
        val choices = default.filterTo(LinkedHashSet(default.size)) { item ->
            ids.contains(item.id)
        }

        // add the selected entries among the loaded contacts
        choices.addAll(contacts.filter { item ->
            ids.contains(item.id)
        })

        observable.publish(EventType.PERSON_SELECTED, choices.toList())
    }

    fun search(query: String) {
        this.query = query

        // Resetting the use case and emptying the list before configure makes the new query start
        // at offset 0; only this path passes true to ResultHandler2.
        this.getContacts.reset()
        this.contacts.clear()

        this.getContacts.configure(this.query, this.contacts.size, this.includeSelected)
        this.getContacts.execute(ResultHandler2(this, true))
    }
}
