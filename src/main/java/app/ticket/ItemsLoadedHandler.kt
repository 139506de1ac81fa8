package app.ticket

import app.resource.setSuccess
import app.ticket2.GenericObject

class ItemsLoadedHandler(
    private val owner: RolesViewModel
) : Function1<List<GenericObject>, Unit> {
    override fun invoke(loadedItems: List<GenericObject>) {
        // Replaces rather than appends: the loaded list becomes all of items, and each one is
        // mapped with obj null.
        owner.items.clear()
        owner.items.addAll(loadedItems)
        setSuccess(owner.results, owner.items.map { item -> SelectableItem(item.objectId, item.name, null) })
    }
}
