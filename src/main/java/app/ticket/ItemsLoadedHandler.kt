/*
 * Replaces the roles view model's items with the loaded list and publishes them as image-less
 * SelectableItems in a success state.
 */
package app.ticket

import app.resource.setSuccess
import app.ticket2.GenericObject

class ItemsLoadedHandler(
    private val owner: RolesViewModel
) : Function1<List<GenericObject>, Unit> {
    override fun invoke(loadedItems: List<GenericObject>) {
        owner.getItems().clear()
        owner.getItems().addAll(loadedItems)
        setSuccess(owner.results, owner.getItems().map { item -> SelectableItem(item.objectId, item.name, null) })
    }
}
