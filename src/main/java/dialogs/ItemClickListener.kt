/*
 * Moves the adapter's selection to this item and redraws its row. It also redraws the previously
 * selected row, whose index was taken before the change, if that row is still listed, and then
 * reports the item through onItemSelected.
 */
package dialogs

import android.view.View

class ItemClickListener(val adapter: SelectionAdapter, val item: String) : View.OnClickListener {
    override fun onClick(view: View) {
        val items = adapter.items
        val selectedItem = adapter.selectedItem
        val oldPosition = items.indexOf(selectedItem)

        adapter.selectedItem = item
        adapter.notifyItemChanged(adapter.items.indexOf(item))
        if (oldPosition != -1) {
            adapter.notifyItemChanged(oldPosition)
        }

        adapter.onItemSelected(item)
    }
}
