/*
 * Backs a dropdown or autocomplete list where, outside the loading state, row 0 is a default entry
 * and later rows show visibleItems named by extractName. allItems is the unfiltered source and
 * visibleItems is what getCount, getItem and getView read, so every position is shifted by one
 * against visibleItems. setItems replaces both lists and ends loading, showLoading collapses the
 * list to one disabled row, and the inner filter narrows visibleItems by a case-insensitive name
 * match over allItems.
 */
package app.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.prilatix.R

class NamedItemAdapter<T : Any>(
    private val extractName: (T) -> String?,
    private val defaultItemName: () -> String
) : BaseAdapter(),
    Filterable {
    /**
     * While true, every position shows the single loading row and getItem returns null; only
     * setItems sets it back to false.
     */
    private var loading: Boolean = false
    private var allItems: List<T> = emptyList()
    private var visibleItems: List<T> = allItems

    fun getLoading(): Boolean = loading

    /**
     * Empties both lists without calling notifyDataSetChanged or changing loading, so an attached
     * view shows this only on the next notify.
     */
    fun clearItems() {
        allItems = emptyList()
        visibleItems = allItems
    }

    fun hasItems(): Boolean = allItems.isNotEmpty()

    /**
     * Shows the full new list, discarding any filter result held in visibleItems, and ends the
     * loading state.
     */
    fun setItems(newItems: List<T>) {
        loading = false
        allItems = newItems
        visibleItems = newItems
        notifyDataSetChanged()
    }

    fun showLoading() {
        loading = true
        notifyDataSetChanged()
    }

    /**
     * One extra row for the default entry: three visible items give 4 rows, and an empty or
     * loading list gives just position 0.
     */
    override fun getCount(): Int = if (loading || visibleItems.isEmpty()) {
        1
    } else {
        visibleItems.size + 1
    }

    /**
     * Position 0 yields the default name as a String, which convertResultToString passes through;
     * other positions map to position minus one, so position 2 gives visibleItems[1].
     */
    override fun getItem(position: Int): Any? = if (loading) {
        null
    } else {
        when (position) {
            0 -> defaultItemName()
            else -> visibleItems[position - 1]
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * isEnabled is set on both branches because a recycled convertView may still carry the
     * disabled state of a loading row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = convertView
            ?: LayoutInflater.from(parent.context).inflate(
                android.R.layout.simple_dropdown_item_1line,
                parent,
                false
            )
        val textView: TextView = view.findViewById<TextView>(android.R.id.text1)!!

        if (loading) {
            textView.text = parent.context.getString(R.string.loading)
            textView.isEnabled = false
        } else {
            textView.text = if (position == 0) {
                defaultItemName()
            } else {
                extractName(visibleItems[position - 1])
            }
            textView.isEnabled = true
        }
        return view
    }

    override fun getFilter(): Filter = NamedItemFilter()

    private inner class NamedItemFilter : Filter() {
        // A String is the default row and null comes from the loading state; any other value is an
        // item whose null name becomes empty text.
        override fun convertResultToString(resultValue: Any?): CharSequence = when (resultValue) {
            is String -> resultValue
            null -> ""
            else -> {
                @Suppress("UNCHECKED_CAST")
                extractName(resultValue as T) ?: ""
            }
        }

        private fun String?.toLowerCaseOrEmpty(): String = this?.lowercase().orEmpty()

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Trims and lowercases the constraint, so "  Ab " becomes "ab" and whitespace-only
            // input counts as empty and returns all items.
            val searchText: String = constraint?.toString()?.trim().toLowerCaseOrEmpty()
            val filterResults = FilterResults()
            val filterValues: List<T> = if (searchText.isEmpty()) {
                allItems
            } else {
                mutableListOf<T>().apply {
                    // Keeps items whose name contains the text in any case, so "ab" matches "Cab";
                    // an item with a null name never matches.
                    for (item in allItems) {
                        val name: String? = extractName(item)
                        if (name?.contains(
                                searchText,
                                ignoreCase = true
                            ) == true
                        ) {
                            this += item
                        }
                    }
                }
            }
            filterResults.values = filterValues
            filterResults.count = filterValues.size
            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A missing or non-list result leaves only the default row, since getCount then
            // returns 1.
            visibleItems = results?.values as? List<T> ?: emptyList()
            notifyDataSetChanged()
        }
    }
}
