/*
 * Success callback for a page of ticket statuses. It stores the has-more flag, appends the page to
 * statusList and republishes every status loaded so far as SelectableItems without images; for
 * example, two loaded statuses plus three new ones give five items. refreshEvent fires only when
 * notifyChanged is true.
 */
package app.ticket

import app.resource.setSuccess
import app.ticket2.Pagination
import app.ticket2.TicketStatus

internal class TicketPageLoadedHandler(private val viewModel: StatusSelectViewModel, private val notifyChanged: Boolean) : (Pagination<TicketStatus>) -> Unit {
    override fun invoke(pagination: Pagination<TicketStatus>) {
        val canLoad = pagination.isHasMore
        viewModel.canLoad = canLoad
        viewModel.statusList.addAll(pagination.items)
        val result = viewModel.statusesResult
        val list = viewModel.statusList.map { status -> SelectableItem(status.id, status.name, null) }
        result.setSuccess(list)
        if (notifyChanged) {
            viewModel.refreshEvent.value = Unit
        }
    }
}
