/*
 * Applies a loaded page of filters: it appends the items to the view model's list and records
 * whether more pages exist.
 */
package app.ticket

import app.ticket2.Pagination
import app.ticket2.GenericObject
import app.resource.setSuccess

internal class RolesLoadedLambda(val viewModel: FiltersViewModel, val resetEnabled: Boolean): (Pagination<GenericObject>) -> Unit {
    override fun invoke(page: Pagination<GenericObject>) {
        viewModel.filters.addAll(page.items)
        viewModel.hasMore = page.hasMore
        // Publishes only this page's items, not the whole accumulated list, as selectable entries
        // without images.
        viewModel.filtersResult.setSuccess(
            page.items.map { filter -> SelectableItem(filter.objectId, filter.name, null) })
        if (resetEnabled) viewModel.doneEvent.value = Unit
    }

}
