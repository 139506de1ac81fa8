package app.ticket

import app.resource.setSuccess
import app.ticket2.Pagination
import app.ticket2.Ticket

internal class TicketListLoadedHandler(private val viewModel: CcListViewModel, private val notifyFeatures: Boolean) : (Pagination<Ticket>) -> Unit {
    override fun invoke(pagination: Pagination<Ticket>) {
        val canLoad = pagination.isHasMore
        viewModel.canLoad = canLoad
        // Pages are appended, so ccs must be cleared before the first page is loaded again.
        viewModel.ccs.addAll(pagination.items)
        val result = viewModel.result
        val list = viewModel.ccs.map { ticket -> SelectableItem(ticket.id, ticket.subject, ticket.description) }
        // The whole accumulated list is published, not just the new page.
        result.setSuccess(list)
        if (notifyFeatures) {
            viewModel.refreshEvent.value = Unit
        }
    }
}
