/*
 * Shows strings in a RecyclerView and marks the one equal to selectedItem with bold text and a
 * visible indicator. Each bind attaches an ItemClickListener, which changes selectedItem,
 * refreshes the affected rows and calls onItemSelected.
 */
package dialogs

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SelectionItemBinding

class SelectionAdapter(
    var items: List<String>,
    var selectedItem: String?,
    val onItemSelected: (item: String) -> Unit
) : RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        val item = items[position]
        // Matching is by equality, so duplicate strings all show as selected, while
        // ItemClickListener's indexOf refreshes only the first of them.
        val isSelected = item == selectedItem

        holder.bind(item, isSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SelectionItemBinding.inflate(inflater, parent)
        return SelectionViewHolder(binding)
    }

    inner class SelectionViewHolder(private val binding: SelectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String, selected: Boolean) {
            binding.itemName.setText(item)
            binding.itemName.typeface = if (selected) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }
            binding.selectedIndicator.visibility = if (selected) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // A new listener is set on every bind so that a recycled row reports the item it now
            // shows.
            binding.root.setOnClickListener(ItemClickListener(this@SelectionAdapter, item))
        }
    }
}
