/*
 * Shows paged systems as list rows and marks the one matching a chosen identifier as selected. The
 * adapter keeps the selected identifier and, on a change, redraws only the affected rows; each
 * row's holder fills its views from a SystemUi and sends clicks to the callbacks the adapter was
 * given. The diff callback tells the paging adapter which items are the same system and whether
 * their contents changed, so updates animate per item.
 */
package app.systems

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ComputerIcons
import app.util3.DeviceUtils
import com.prilatix.R
import com.prilatix.feature.systems.SystemUi

class SystemsAdapter(
    private val onClick: (SystemUi) -> Unit,
    private val onLongClick: (SystemUi) -> Unit
) : PagingDataAdapter<SystemUi, SystemViewHolder>(SystemsDiffCallback()) {

    /**
     * Null means no row is selected.
     */
    private var selectedIdentifier: String? = null

    /**
     * Records the new selection and redraws both the previously and the newly selected rows, so
     * the old highlight is cleared and the new one drawn, while other rows are left untouched.
     */
    fun updateSelection(selectedIdentifier: String?) {
        val oldSelectedIdentifier = this.selectedIdentifier
        this.selectedIdentifier = selectedIdentifier

        snapshot().items.forEachIndexed { index: Int, system: SystemUi ->
            if (system.identifier == oldSelectedIdentifier || system.identifier == this.selectedIdentifier) {
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemViewHolder {
        return SystemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_recycler,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SystemViewHolder, position: Int) {
        val system = getItem(position)
        // The null check stops a null placeholder, whose identifier resolves to null, from
        // counting as selected when nothing is selected.
        holder.bind(system, selectedIdentifier != null && system?.identifier == selectedIdentifier, onClick, onLongClick)
    }

}

class SystemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Views are looked up once per holder and reused on every bind; a missing id in the layout
     * fails here at creation.
     */
    private val titleTextView = view.findViewById<TextView>(R.id.title)!!
    private val descriptionTextView = view.findViewById<TextView>(R.id.description)!!
    private val groupTextView = view.findViewById<TextView>(R.id.group)!!
    private val uptimeTextView = view.findViewById<TextView>(R.id.uptime)!!
    private val imageView = view.findViewById<ImageView>(R.id.image)!!

    /**
     * Text colors do not depend on the item, so they are resolved from theme attributes once when
     * the holder is created rather than on each bind.
     */
    init {
        val theme = view.context.theme
        val color = TypedValue()

        theme.resolveAttribute(R.attr.enabled_text, color, true)
        // The attribute's value is read as a string and parsed as a color; the same TypedValue is
        // reused for the second lookup.
        val enabledColor = Color.parseColor(color.coerceToString().toString())

        theme.resolveAttribute(R.attr.disabled_text, color, true)
        val disabledColor = Color.parseColor(color.coerceToString().toString())

        titleTextView.setTextColor(enabledColor)
        descriptionTextView.setTextColor(disabledColor)
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        system: SystemUi?,
        isSelected: Boolean,
        onClick: (SystemUi) -> Unit,
        onLongClick: (SystemUi) -> Unit
    ) {
        val context = itemView.context

        // For a null item the row is cleared, so a recycled row keeps no earlier text, icon or
        // listeners.
        if (system != null) {
            titleTextView.text = system.name
            descriptionTextView.text = system.description ?: context.getString(R.string.na)
            groupTextView.text = system.group ?: context.getString(R.string.Default)
            uptimeTextView.text = system.uptime
            imageView.setImageDrawable(ComputerIcons.createSystemIcon(imageView.context, system))
            // The selected highlight is only shown on tablets; on other devices a selected row is
            // drawn unselected.
            itemView.isSelected = if (isSelected) DeviceUtils.isTablet(context) else false;
            itemView.setOnClickListener { onClick(system) }
            itemView.setOnLongClickListener {
                onLongClick(system)
                true
            }
        } else {
            titleTextView.text = ""
            descriptionTextView.text = ""
            groupTextView.text = ""
            uptimeTextView.text = ""
            imageView.setImageDrawable(null)
            itemView.isSelected = false
            itemView.setOnClickListener(null)
            itemView.setOnLongClickListener(null)
        }
    }

}

/**
 * Same system means same identifier; same contents means the two items are equal as a whole, so
 * any changed field redraws the row.
 */
private class SystemsDiffCallback : DiffUtil.ItemCallback<SystemUi>() {
    override fun areItemsTheSame(oldItem: SystemUi, newItem: SystemUi): Boolean {
        return oldItem.identifier == newItem.identifier
    }

    override fun areContentsTheSame(oldItem: SystemUi, newItem: SystemUi): Boolean {
        return oldItem == newItem
    }
}
