/*
 * Success callback for a page of priorities. It records whether more pages exist, appends the
 * items to the view model's list, and publishes the page as SelectableItems without images.
 */
package app.ticket

import app.resource.setSuccess
import app.ticket2.Pagination

class ContactsLoadedHandler(private val viewModel: PriorityListViewModel, private val notify: Boolean) :
    (Pagination<app.ticket2.Priority>) -> Unit {

    override fun invoke(p1: Pagination<app.ticket2.Priority>) {
        viewModel.canLoadMore = p1.hasMore

        viewModel.priorities.addAll(p1.items)

        // Only the newly received page is published here, not the accumulated priorities list.
        viewModel.priorityResult.setSuccess(p1.items.map { item ->
            SelectableItem(
                id = item.id,
                name = item.name,
                imageUrl = null
            )
        })

        if (this.notify) {
            viewModel.refreshSignal.value = Unit
        }
    }
}
