package app.filters

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * Drop-down adapter of a fixed list. Its filter always passes every item, so a field that shows a
 * chosen item still offers the whole list.
 */
class FilterableArrayAdapter<T>(context: Context, private val items: List<T>) :
    ArrayAdapter<T>(context, android.R.layout.simple_dropdown_item_1line, items) {

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply {
                values = items
                count = items.size
            }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) =
            notifyDataSetChanged()
    }
}
