/*
 * Shows one header row followed by content rows that the header can fold away, inside a vertical
 * RecyclerView. bindItems passes a root item and its content list to a private adapter. The
 * adapter keeps the full content list apart from a visible list, which holds the root plus, when
 * expanded, every content item. Tapping the header toggles the flag with animated row inserts or
 * removals. Save and restore carry the flag through ExpandableSavedState and rebuild the rows
 * without animation. The view type picks the holder: 0 header, 1 summary, 2 usage, anything else a
 * plain message.
 */
package com.prilatix.mvvm.core.ui.widgets.expandable

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prilatix.R
import app.expandable.HeaderItem
import app.expandable.ListItem
import app.expandable.SummaryItem
import app.referrals.UsageModel
import app.util3.ViewUtils

internal class ExpandableView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The adapter property is already set when this body runs, because property initializers
        // run before a secondary constructor's body.
        this.layoutManager = LinearLayoutManager(context, VERTICAL, false)
        setAdapter(adapter)
    }

    private val adapter = ExpandableAdapter()

    /**
     * The flag is set first because setItems reads it to build the visible list; swapping the two
     * calls would use the previous flag.
     */
    fun bindItems(rootItem : ListItem<*>, contentItems : ArrayList<ListItem<*>>, expanded : Boolean) {
        adapter.setExpandedSilently(expanded)
        adapter.setItems(rootItem, contentItems)
    }

    /**
     * States this view did not produce go straight to the parent. For its own state, the parent
     * gets the wrapped superState and the adapter then rebuilds rows with the saved flag. If no
     * items are bound yet, only the flag is stored, and a later bindItems sets it again.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is ExpandableSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        adapter.refreshExpanded(state.isExpanded)
    }

    override fun onSaveInstanceState(): Parcelable {
        return super.onSaveInstanceState().let {
            ExpandableSavedState(it).also { state -> state.isExpanded = adapter.isExpanded }
        }
    }

    /**
     * visibleItems is what RecyclerView sees, so every notify call here must match it. Index 0 is
     * always the root, and any index p above 0 maps to contentItems[p - 1].
     */
    private class ExpandableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var rootItem: ListItem<*>? = null
        private val contentItems = ArrayList<ListItem<*>>()
        private val visibleItems = ArrayList<ListItem<*>>()
        private var expanded = true

        val isExpanded: Boolean
            get() = expanded

        /**
         * Rebinding position 0 flips the header's chevron and refreshes the flag it caches for its
         * next tap. Expanding appends all content items and reports them inserted from row 1, so
         * with three items the count goes from 1 to 4. Collapsing drops every non-header row and
         * reports the same count removed from row 1, taking 4 rows back to 1.
         */
        fun setExpandedAnimated(isExpanded: Boolean) {
            expanded = isExpanded
            // refresh root header object
            notifyItemChanged(0)

            // if expanded : insert items
            if (isExpanded) {
                visibleItems.addAll(contentItems)
                notifyItemRangeInserted(1, contentItems.size)
            }
            // else : remove items
            else {
                visibleItems.removeAll { item -> item.viewType != 0 }
                notifyItemRangeRemoved(1, contentItems.size)
            }
        }

        /**
         * The caller's list is copied, so later changes to it don't reach the adapter. The visible
         * list is then rebuilt from the current flag.
         */
        fun setItems(
            rootItem: ListItem<*>,
            contentItems: ArrayList<ListItem<*>>
        ) {
            this.contentItems.clear()
            this.contentItems.addAll(contentItems)
            this.rootItem = rootItem
            this.visibleItems.clear()
            this.visibleItems.add(rootItem)
            if (this.expanded) {
                this.visibleItems.addAll(this.contentItems)
            }
            notifyDataSetChanged()
        }

        /**
         * Only the flag changes; rows stay as they are until setItems or refreshExpanded rebuilds
         * them.
         */
        fun setExpandedSilently(isExpanded: Boolean) {
            expanded = isExpanded
        }

        /**
         * Set expanded status without animation
         */
        fun refreshExpanded(isExpanded: Boolean) {
            // The flag is stored before the null check, so it survives even when no root is set
            // yet.
            expanded = isExpanded

            val rootItem = rootItem
            rootItem ?: return

            visibleItems.clear()
            visibleItems.add(rootItem)

            if (expanded) {
                visibleItems.addAll(contentItems)
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = visibleItems.size

        override fun getItemViewType(position: Int): Int = visibleItems[position].viewType

        /**
         * The header binds from rootItem and the adapter's flag rather than from the visible list.
         * A content row reads contentItems[position - 1], which matches because content follows
         * the root in the same order; position 3 binds contentItems[2]. Each payload is cast to
         * the type its view type implies.
         */
        override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val viewType = getItemViewType(position)
            if (viewType == 0) {
                val headerViewHolder: HeaderViewHolder = viewHolder as HeaderViewHolder
                headerViewHolder.bind(this.rootItem!!.data as HeaderItem, this.expanded)
            } else {
                val tempContentItems = contentItems
                if (getItemViewType(position) == 1) {
                    val contentViewHolder: ContentViewHolder =
                        viewHolder as ContentViewHolder
                    contentViewHolder.bind(tempContentItems[position - 1].data as SummaryItem)
                } else if (getItemViewType(position) == 2) {
                    val usageViewHolder: UsageViewHolder =
                        viewHolder as UsageViewHolder
                    usageViewHolder.bind(tempContentItems[position - 1].data as UsageModel)
                } else {
                    val messageViewHolder: MessageViewHolder =
                        viewHolder as MessageViewHolder
                    messageViewHolder.setMessage(tempContentItems[position - 1].data as String)
                }
            }
        }

        /**
         * The header holder gets this adapter so its taps can toggle expansion.
         */
        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewIndex: Int
        ): RecyclerView.ViewHolder {

            when (viewIndex) {
                0 -> {
                    return HeaderViewHolder(
                        LayoutInflater.from(viewGroup.context)
                            .inflate(
                                R.layout.item_header,
                                viewGroup,
                                false
                            ),
                        this
                    )
                }

                1 -> {
                    return ContentViewHolder(
                        LayoutInflater.from(viewGroup.context)
                            .inflate(
                                R.layout.item_content,
                                viewGroup,
                                false
                            )
                    )
                }

                2 -> {
                    return UsageViewHolder(
                        LayoutInflater.from(viewGroup.context)
                            .inflate(
                                R.layout.item_content_2,
                                viewGroup,
                                false
                            )
                    )
                }

                else -> {
                    return MessageViewHolder(
                        LayoutInflater.from(viewGroup.context)
                            .inflate(
                                R.layout.item_simple_message,
                                viewGroup,
                                false
                            )
                    )
                }
            }
        }
    }

    /**
     * Caches expanded and expandable from its latest bind. A tap toggles through the adapter only
     * when the header is expandable, and the adapter then rebinds position 0, which keeps the
     * cache current.
     */
    @SuppressLint("ClickableViewAccessibility")
    private class HeaderViewHolder(
        itemView: View,
        private val adapter: ExpandableAdapter?
    ) : RecyclerView.ViewHolder(itemView) {

        private val expanderImageView: ImageView =
            itemView.findViewById<ImageView>(R.id.expanderImageView)!!
        private val nameTextView: TextView = itemView.findViewById<TextView>(R.id.nameTextView)!!
        private var expanded: Boolean = true
        private var expandable: Boolean = true

        init {
            itemView.setOnClickListener {
                if (expandable) {
                    adapter?.setExpandedAnimated(!expanded)
                }
            }
        }

        fun bind(item: HeaderItem, isExpanded: Boolean) {
            expanded = isExpanded
            expandable = item.isExpandable
            nameTextView.text = item.title
            expanderImageView.setImageResource(if (isExpanded) R.drawable.chevron_up else R.drawable.chevron_down)
            ViewUtils.setVisible(expandable, expanderImageView)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private class ContentViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val nameTextView: TextView = itemView.findViewById<TextView>(R.id.nameTextView)!!
        private val valueTextView: TextView = itemView.findViewById<TextView>(R.id.valueTextView)!!

        init {
            // An empty listener makes the row clickable while doing nothing on tap.
            itemView.setOnClickListener { }
        }

        fun bind(item: SummaryItem) {
            nameTextView.text = item.name
            valueTextView.text = item.value
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private class UsageViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val nameTextView: TextView = itemView.findViewById<TextView>(R.id.nameTextView)!!
        private val emailTextView: TextView = itemView.findViewById<TextView>(R.id.emailTextView)!!
        private val statusTextView: TextView = itemView.findViewById<TextView>(R.id.statusTextView)!!
        private val dateTextView: TextView = itemView.findViewById<TextView>(R.id.dateTextView)!!

        init {
            itemView.setOnClickListener { }
        }

        fun bind(item: UsageModel) {
            dateTextView.text = item.date
            // A null status hides the status view so it takes no space. Otherwise color must be
            // non-null, since it is asserted.
            if (item.status == null) {
                statusTextView.isGone = true
            } else {
                statusTextView.isVisible = true
                statusTextView.text = item.status
                statusTextView.setTextColor(item.color!!)
            }
            nameTextView.text = item.name
            emailTextView.text = item.email
        }
    }

    private class MessageViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The inflated layout's root must itself be a TextView, since the whole item view is cast
         * to one.
         */
        private val messageTextView: TextView = itemView as TextView

        fun setMessage(message: String) {
            messageTextView.text = message
        }
    }
}
