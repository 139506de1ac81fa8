/*
 * Success callback for a page of CC addresses. It records whether more pages exist, appends the
 * page to the view model's accumulated list, and publishes the whole list as SelectableItems. When
 * notifyFeatures is true, it also fires refreshEvent.
 */
package app.ticket

import app.resource.setSuccess
import app.ticket2.Pagination
import app.ticket2.CCAddress

internal class TicketListLoadedHandler(private val viewModel: CcListViewModel, private val notifyFeatures: Boolean) : (Pagination<CCAddress>) -> Unit {
    override fun invoke(pagination: Pagination<CCAddress>) {
        val canLoad = pagination.isHasMore
        viewModel.canLoad = canLoad
        viewModel.ccs.addAll(pagination.items)
        val result = viewModel.result
        val list = viewModel.ccs.map { ticket -> SelectableItem(ticket.id, ticket.name, ticket.imageUrl) }
        result.setSuccess(list)
        if (notifyFeatures) {
            viewModel.refreshEvent.value = Unit
        }
    }
}
