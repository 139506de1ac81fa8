/*
 * RecyclerView adapter that shows checkable rows and tracks the selected item ids in single or
 * multi selection mode. The selection lives in selectedIds, keyed by id and not by position, so it
 * is kept when items change. Each bind reads it to choose the check icon. A row click updates the
 * set, redraws the whole list and reports the item and its new state to selectionListener.
 */
package app.ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.TicketRoleUtils
import com.prilatix.R
import app.databinding.ItemCheckableBinding
import java.util.LinkedHashSet

class SelectableListAdapter : TicketRoleUtils<SelectableItem>() {
    /**
     * Keeps insertion order; ids that match no current item are allowed, and selectedItems skips
     * them.
     */
    val selectedIds = LinkedHashSet<String>()
    var singleSelection = true
    var selectionListener: ((SelectableItem, Boolean) -> Unit)? = null
    var clearListener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SelectableViewHolder(
            ItemCheckableBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectableViewHolder).bind(items[position])
    }

    fun selectOnly(id: String) {
        selectedIds.apply {
            clear()
            add(id)
            notifyDataSetChanged()
        }
    }

    fun clearSelection() = selectedIds.clear()

    /**
     * The result follows the order of items, not the order of selection.
     */
    fun selectedItems(): List<SelectableItem> = items.filter { selectedIds.contains(it.id) }

    fun setSelectedIds(ids: List<String>) {
        selectedIds.apply {
            clear()
            addAll(ids)
            notifyDataSetChanged()
        }
    }

    inner class SelectableViewHolder(private val binding: ItemCheckableBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private lateinit var item: SelectableItem

        init {
            itemView.setOnClickListener {
                // The listener gets the negation of notify. In single mode a click on a selected
                // row keeps its id in the set yet reports false. Example: single mode with {a}, a
                // click on b gives {b} and reports (b, true).
                val notify = selectedIds.contains(item.id)
                when {
                    notify -> {
                        if (singleSelection.not())
                            selectedIds.remove(item.id)
                    }
                    singleSelection -> {
                        selectedIds.clear()
                        selectedIds.add(item.id)
                    }
                    else -> selectedIds.add(item.id)
                }
                notifyDataSetChanged()
                selectionListener?.invoke(item, !notify)
            }
        }

        fun bind(item: SelectableItem) {
            this.item = item
            binding.run {
                checkImage.setImageResource(
                    if (selectedIds.contains(item.id))
                        R.drawable.check
                    else
                        R.drawable.nil
                )

                name.text = item.name

                image.isVisible = false
            }
        }
    }
}
