/*
 * Shows a searchable, paged list of tickets and opens a ticket's details, a new-ticket editor or a
 * login screen when tapped. The fragment reads a view model shared with the activity.
 * onViewCreated wires the list, insets and buttons, then collects the selected filter, UI state
 * and refresh events while the view is started, switching which views are visible for each state.
 * Typing in the search field is debounced and passed to viewModel.search; the watcher is attached
 * in onResume and removed in onPause. A flag in the companion object stops a ticket from being
 * opened twice until the list resumes.
 */
package com.prilatix.mvvm.features.ticket

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prilatix.mvvm.core.ui.FragmentLauncher
import com.prilatix.R
import app.databinding.ListWithFabBinding
import app.databinding.TicketItemBinding
import com.prilatix.mvvm.core.ui.util.TextChangeWatcher
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.mvvm.core.ui.util.debounce
import com.prilatix.ui.activity.PcMonitorActivity
import app.callbacks.NavigationSections
import app.callbacks.TicketRoleUtils
import app.divider.ListDivider
import app.dialogs.IconBuilder
import app.insets.createInsetsHelper as createViewEnhancer
import kotlinx.coroutines.launch
import app.ticket2.Ticket
import app.lock.NotificationsTicketsFragment
import app.callbacks.BaseFragment
import app.psa.PsaLoginFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.result.DoneOutcome
import app.result.Outcome
import app.util3.Alignment
import app.util3.ResourceUtils
import app.util3.formatUsShortDateTime
import app.util3.setVisible

class TicketsFragment : BaseFragment(R.layout.fragment_tickets) {
    /**
     * Scoped to the activity, so the same instance and its state outlive this fragment's view and
     * are shared with other fragments of that activity.
     */
    private val viewModel: TicketsViewModel by activityViewModel()
    private val binding: ListWithFabBinding by viewBinding(ListWithFabBinding::bind)
    private val adapter = TicketAdapter()
    /**
     * Readable from outside but written only by onSearchTextUpdated, and only when the parent is a
     * NotificationsTicketsFragment.
     */
    var searchText: String = ""
        private set

    /**
     * Holds the watcher added in onResume so that onPause can remove that same instance; each
     * resume creates a new one.
     */
    private var searchTextWatcher: TextChangeWatcher? = null

    override fun onPause() {
        super.onPause()
        // Pairs with the add in onResume, so at most one debounced watcher is on the search field
        // at a time.
        binding.searchEditText.removeTextChangedListener(searchTextWatcher)
    }

    override fun onResume() {
        super.onResume()
        // Back on the list, a tap opens a ticket again
        navigating = false
        // The debounce runs in the view's lifecycle scope: viewModel.search is called once typing
        // has paused for 600 ms.
        searchTextWatcher =
            binding.searchEditText.addTextWatcher(debounce(600L, viewLifecycleOwner.lifecycleScope, viewModel::search))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView

        recyclerView.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = linearLayoutManager
        val context = recyclerView.context
        val dividerItemDecoration = ListDivider(context)
        recyclerView.addItemDecoration(dividerItemDecoration)
        // The scroll listener gets the layout manager, the list and this fragment.
        val scrollListener = InfiniteScrollListener(linearLayoutManager, recyclerView, this)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.createViewEnhancer().addPaddingSides(Alignment.HORIZONTAL, Alignment.BOTTOM).captureInitialInsets()

        binding.fab.setOnClickListener {
            FragmentLauncher.start(requireActivity(), EditTicketFragment::class.java, Bundle(), true)
        }
        binding.fab.createViewEnhancer().addMarginSides(Alignment.BOTTOM, Alignment.RIGHT).captureInitialInsets()
        binding.searchEditText.createViewEnhancer().addMarginSides(Alignment.HORIZONTAL).captureInitialInsets()

        // Requests the next page when the list is scrolled to its end
        adapter.onRefreshed = {
            adapter.clear()
            adapter.notifyItemChanged(adapter.itemCount - 1)
            viewModel.updatePageNumber()
        }

        binding.psaErrorButton.setOnClickListener {
            FragmentLauncher.start(requireActivity(), PsaLoginFragment::class.java, Bundle(), false)
        }

        // Placeholders in the error text are resolved once, when the view is created.
        binding.psaErrorTextView.text = ResourceUtils.replacePlaceholders(requireContext(), binding.psaErrorTextView.text.toString())

        // whenStarted runs the three collectors only while the view is at least started; they stop
        // when the view's scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                launch {
                    viewModel.selectedFilter.collect {
                        // A null filter becomes an empty string, so the title logic still runs.
                        onSearchTextUpdated(it?.name.orEmpty())
                    }
                }
                launch {
                    viewModel.uiState.collect {
                        when (it) {
                            TicketsViewModel.UiState.Loading -> showLoading()
                            // LoggedOut shows the login prompt rather than the list.
                            TicketsViewModel.UiState.LoggedOut -> showContent()
                            is TicketsViewModel.UiState.Error -> handleState(it.failure)
                            is TicketsViewModel.UiState.Success -> showTickets(it.items)
                        }
                    }
                }
                launch {
                    viewModel.refreshEvents.collect {
                        // Each refresh event jumps back to the first row, so a reloaded list is
                        // not shown from the old scroll position.
                        binding.recyclerView.layoutManager?.scrollToPosition(0)
                    }
                }
            }
        }
    }

    /** Loads the current page again, e.g. once the server's settings say whether tickets are available. */
    fun refresh() = viewModel.refresh(false)

    /**
     * Does nothing unless this fragment sits inside NotificationsTicketsFragment; the toolbar
     * title is updated only while the notifications tab is selected.
     */
    private fun onSearchTextUpdated(text: String) {
        val parent = parentFragment
        if (parent is NotificationsTicketsFragment) {
            searchText = text
            (parent.activity as PcMonitorActivity?)?.let {
                if (it.isTabSelected(NavigationSections.MonitorTab.NOTIFICATIONS)) {
                    it.tabController?.setToolbarTitle(parent.getSelectedTitle())
                }
            }
        }
    }

    private fun showLoading() {
        showMessage(getString(R.string.loading))
    }

    /**
     * Shows the login text and button, hides the list, message and search field, and empties the
     * search text.
     */
    private fun showContent() {
        binding.run {
            setVisible(true, psaErrorTextView, psaErrorButton)
            searchEditText.setText("")
            setVisible(false, messageTextView, content, searchEditText)
        }
    }

    private fun handleState(failure: Outcome) {
        // A Deferred outcome is handled like a logged-out state; every other failure shows the
        // generic not-available message.
        if (failure is DoneOutcome.Deferred) {
            showContent()
        } else {
            showMessage(getString(R.string.data_not_available))
        }
    }

    /**
     * Shows the list and search field, hides the login prompt and message, then hands the items
     * and hasMore from the view model to the adapter.
     */
    private fun showTickets(tickets: List<Ticket>) {
        binding.run {
            setVisible(true, content, searchEditText)
            setVisible(false, psaErrorTextView, psaErrorButton, messageTextView)
        }

        adapter.hasMore = viewModel.hasMore
        adapter.items = tickets
    }

    /**
     * Shows only the message text; the list, search field and login prompt are all hidden.
     */
    private fun showMessage(text: String) {
        binding.run {
            messageTextView.text = text
            setVisible(true, messageTextView)
            setVisible(false, content, searchEditText, psaErrorTextView, psaErrorButton)
        }
    }

    /**
     * An inner class so its view holders can reach the fragment for a context and for launching
     * screens.
     */
    inner class TicketAdapter : TicketRoleUtils<Ticket>() {
        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder = TicketViewHolder(TicketItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup))

        /**
         * The cast holds because onCreateViewHolder only ever creates TicketViewHolder.
         */
        override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            (viewHolder as TicketViewHolder).bind(items[position])
        }

        inner class TicketViewHolder(
            private val binding: TicketItemBinding,
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Set by bind; a click reads whatever ticket was bound last, so recycled holders open
             * the ticket they currently show.
             */
            private lateinit var ticket: Ticket

            init {
                // The listener is set once per holder, not on every bind.
                itemView.setOnClickListener { openTicket(this@TicketViewHolder, this@TicketsFragment) }
            }

            fun bind(ticket: Ticket) {
                this.ticket = ticket

                binding.name.text = ticket.title
                binding.requester.text = ticket.requester.name
                // The number is shown with a leading "#", so number 42 appears as "#42".
                binding.number.text = "#${ticket.number}"

                // Priority is optional. Color.parseColor accepts strings such as "#RRGGBB" and
                // throws IllegalArgumentException on strings it cannot parse.
                ticket.priority?.let {
                    binding.priorityImage.setImageDrawable(
                        IconBuilder.create(this@TicketsFragment.requireContext())
                            .color(Color.parseColor(it.color))
                            .icon(R.drawable.fire)
                            .build(),
                    )

                    binding.priority.text = it.name
                }

                // The status dot is a circle tinted with the status background color; as above, an
                // unparsable color string throws.
                binding.header.setImageDrawable(
                    IconBuilder.create(itemView.context)
                        .color(Color.parseColor(ticket.status.backgroundColor))
                        .icon(R.drawable.circle)
                        .build(),
                )

                binding.status.text = ticket.status.name

                // The creation time is shown in the short US date-time format.
                binding.date.text = ticket.created.formatUsShortDateTime()
            }

            fun openTicket(
                holder: TicketViewHolder,
                fragment: TicketsFragment,
            ) {
                // The flag lives in the companion object, so it is shared by every holder and
                // every fragment instance. This blocks a second tap from opening the details
                // twice; onResume clears it.
                if (!navigating) {
                    navigating = true
                    val ticket = holder.ticket
                    val bundle = Bundle()
                    // The details screen receives only the ticket id, under the key
                    // "arg_ticket_id".
                    bundle.putString("arg_ticket_id", ticket.id)
                    FragmentLauncher.start(
                        fragment.requireActivity(),
                        TicketDetailFragment::class.java,
                        bundle,
                        true,
                    )
                }
            }
        }
    }

    companion object {
        // Prevents opening the ticket details more than once, until the list shows again
        private var navigating = false
    }
}
