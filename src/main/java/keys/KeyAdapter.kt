/*
 * RecyclerView adapter that shows modifier keys, each with an optional label and icon. Tapping a
 * checkable key toggles it: its key code is added to or removed from an adapter-wide set, the row
 * is highlighted or cleared, and the listener gets onFunctionKey with the new state. Tapping any
 * other key calls onKeyPressed. bind reads selection from that set, so recycled holders show the
 * right highlight. setItems and clearSelection both redraw every row. The listener is stored as a
 * RemoteDesktopFragment and handed out as a KeyListener.
 */
package keys

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.remotedesktop.RemoteDesktopFragment
import com.prilatix.R

class KeyAdapter : RecyclerView.Adapter<KeyAdapter.KeyViewHolder?>() {

    private var listener: RemoteDesktopFragment? = null
    private val items = ArrayList<ModifierKey>()
    /**
     * Selection is tracked by key code, not by position, so it survives setItems, and two items
     * that share a code share one state.
     */
    private val selectedKeys = LinkedHashSet<Int>()

    interface KeyListener
    {
        fun onKeyPressed(modKey: ModifierKey)
        fun onFunctionKey(modKey: ModifierKey, down: Boolean)
    }

    /**
     * Only the highlight state is reset; the listener is not told that any key was released.
     */
    fun clearSelection() {
        selectedKeys.clear()
        notifyDataSetChanged()
    }

    fun setListener(listener: RemoteDesktopFragment) {
        this.listener = listener
    }

    /**
     * Returns the stored fragment as a KeyListener, or null before setListener is called.
     */
    fun getListener() : KeyListener?
    {
        return listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_key, parent, false)
        return KeyViewHolder(view)
    }

    override fun onBindViewHolder(holder: KeyViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Copies the given keys into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter.
     */
    fun setItems(items: List<ModifierKey>) {
        with(this.items) {
            clear()
            addAll(items)
        }
        notifyDataSetChanged()
    }

    inner class KeyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameTextView: TextView = view.findViewById<TextView>(R.id.nameTextView)!!
        private val iconImageView: ImageView = view.findViewById<ImageView>(R.id.iconImageView)!!
        private lateinit var key: ModifierKey
        private var selected: Boolean = false


        init {
            // The outer adapter is passed in so the toggle reads and writes the shared selection
            // set.
            view.setOnClickListener { toggleSelection(this@KeyAdapter) }
        }
        fun toggleSelection(adp: KeyAdapter) {
            if (key.isCheckable) {
                // The new state is the inverse of set membership, not of this holder's field. For
                // example, with code 59 already in the set, selected becomes false, 59 is removed,
                // the background is cleared and onFunctionKey(key, false) fires.
                selected = !adp.selectedKeys.contains(key.keyCode)
                if (selected) adp.selectedKeys.add(key.keyCode) else adp.selectedKeys.remove(
                    key.keyCode
                )
                // Resource id 0 removes the background, which serves as the unselected look.
                val color = if (selected) R.color.alpha_blue else 0
                itemView.setBackgroundResource(color)
                adp.getListener()?.onFunctionKey(key, selected)
            }
            else
            {
                adp.getListener()?.onKeyPressed(key)
            }
        }

        fun bind(key: ModifierKey) {
            this.key = key
            selected = selectedKeys.contains(key.keyCode)
            // A null or empty name hides the label and a null iconRes hides the icon, so a key
            // with neither shows only its background.
            if (!key.name.isNullOrEmpty()) {
                nameTextView.visibility = View.VISIBLE
                nameTextView.text = key.name
            } else
                nameTextView.visibility = View.GONE
            if (null == key.iconRes) {
                iconImageView.visibility = View.GONE
            } else {
                iconImageView.visibility = View.VISIBLE
                iconImageView.setImageResource(key.iconRes)
            }
            val color = if (selected) R.color.alpha_blue else 0
            itemView.setBackgroundResource(color)

        }
    }

}
