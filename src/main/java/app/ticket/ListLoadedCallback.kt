/*
 * Appends each contacts page to the owner's contacts and copies hasMore. It then publishes every
 * accumulated contact as SelectableItem success, not just the new page. doneEvent fires only when
 * notify is true.
 */
package app.ticket

import app.resource.setSuccess
import app.ticket2.GenericObject
import app.ticket2.Pagination

class ListLoadedCallback(val owner: ContactsViewModel, val notify: Boolean) : (Pagination<GenericObject>) -> Unit {
    override fun invoke(page: Pagination<GenericObject>) {
        owner.hasMore = page.hasMore
        owner.contacts.addAll(page.items)
        owner.contactsResult.setSuccess(owner.contacts.map {
            SelectableItem(
                it.objectId,
                it.name,
                null
            )
        })
        if (notify) owner.doneEvent.value = Unit
    }
}
