/*
 * Base screen for searchable pick lists: it binds a toolbar, a search field and a RecyclerView
 * backed by one SelectableListAdapter, applies window insets, and switches between a message view
 * and the list. Subclasses must call super.onViewCreated first, because searchEditText is assigned
 * there and reading a lateinit before that throws.
 */
package com.prilatix.mvvm.features.ticket

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BaseFragment
import app.divider.ListDivider
import app.layout.LayoutFactory
import app.util3.Alignment
import app.util3.setVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prilatix.R
import app.databinding.SearchListBinding
import app.ticket.SelectableListAdapter

open class TicketSelectorFragment : BaseFragment(R.layout.fragment_ticket_selector) {

    private val binding by viewBinding(SearchListBinding::bind)
    /**
     * TicketSelectionHandler reads selectedIds from this adapter, and subclasses set its items and
     * selection listener.
     */
    internal val searchAdapter = SelectableListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(binding.toolbar)

        with (binding.searchEditText) {
            val insets = LayoutFactory.insets(this)
            insets.margin(Alignment.HORIZONTAL)
            insets.captureInitialInsets()
            searchEditText = this
        }

        with (binding.recyclerView) {
            val insets = LayoutFactory.insets(this)
            insets.padding(Alignment.HORIZONTAL, Alignment.BOTTOM)
            insets.captureInitialInsets()
            adapter = searchAdapter
            val linearLayoutManager = LinearLayoutManager(context)
            layoutManager = linearLayoutManager
            addOnScrollListener(InfiniteScrollListener(linearLayoutManager, this, this@TicketSelectorFragment))
            addItemDecoration(ListDivider(context))
        }
    }

    lateinit var searchEditText: EditText

    /**
     * When true, it shows the message and hides the list; when false, it does the reverse, so
     * exactly one of the two is visible.
     */
    fun setResultsVisible(isVisible: Boolean) {
        setVisible(isVisible, binding.messageTextView)
        setVisible(!isVisible, binding.recyclerView)
    }

}
