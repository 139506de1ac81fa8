package app.callbacks

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the ticket lists' adapters: holds the rows, and whether the server has more of them.
 * onRefreshed asks for the next page; clear() drops the has-more mark until the next page sets it.
 */
abstract class TicketRoleUtils<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var hasMore = false

    var onRefreshed: (() -> Unit)? = null

    fun clear() {
        hasMore = false
    }

    override fun getItemCount(): Int = items.size

    /** -1 for an ordinary row; subclasses pick their own row types then. */
    override fun getItemViewType(position: Int): Int = -1

    companion object {
        fun <T> submitItems(adapter: TicketRoleUtils<T>, items: List<T>) {
            adapter.items = items
        }
    }
}
