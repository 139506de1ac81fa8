/*
 * Replaces the work-types items with a loaded list and publishes them as selectable items.
 */
package app.ticket

import app.resource.setSuccess
import app.ticket2.GenericObject

internal class WorkTypesUpdateLambda(val viewModel: WorkTypesViewModel): (List<GenericObject>) -> Unit {
    override fun invoke(page: List<GenericObject>) {
        // The list is cleared first, so repeated loads do not duplicate entries.
        viewModel.getItems().clear()
        viewModel.getItems().addAll(page)
        viewModel.results.setSuccess(
            viewModel.getItems().map { item ->
                SelectableItem(item.objectId, item.name, null) })
    }

}
