/*
 * Adds a loaded page of contacts to the picker and publishes a success state.
 */
package app.ticket

import app.resource.setSuccess
import app.ticket2.Pagination
import app.ticket2.Contact

internal class RolesUpdateLambda(val viewModel: ContactPickerViewModel, val resetEnabled: Boolean) : (Pagination<Contact>) -> Unit {
    override fun invoke(page: Pagination<Contact>){
        viewModel.canLoadMore = page.hasMore
        viewModel.contacts.addAll(page.items)
        // Maps every stored contact, not just this page: after pages of 20 and 5 contacts, the
        // state holds 25.
        viewModel.contactsState.setSuccess(viewModel.contacts
            .map { contact -> SelectableItem(contact.id, contact.name, contact.imageUrl) })
        if (resetEnabled) viewModel.resetSignal.value = Unit
    }
}
