/*
 * Lets the user pick contacts or accounts from a searchable list. Arguments from createArguments
 * set the selection mode, the preselected contacts and the agent-only flag, and onViewCreated
 * feeds them into the shared search adapter. Typed queries are debounced and sent to the view
 * model, and results arrive through contactsState. Picking an item applies the selection and
 * navigates back.
 */
package com.prilatix.mvvm.features.ticket

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callbacks.TicketRoleUtils
import app.resource.observeNonNull
import app.resource.observeResource
import app.ticket.ContactPickerViewModel
import app.ticket.SelectableItem
import app.ticket2.Contact
import com.prilatix.R
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.mvvm.core.ui.util.debounce
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectContactsFragment : TicketSelectorFragment() {

    private val viewModel: ContactPickerViewModel by viewModel()
    private val selectedContacts = ArrayList<Contact>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This flag is read first because it drives includeSelected and both the title and the
        // hint chosen below.
        viewModel.includeSelected = requireArguments().getBoolean("arg_agent_only")
        setTitle(if (viewModel.includeSelected) R.string.contacts else R.string.accounts)
        // Queries reach viewModel.search through a 200 ms debounce that runs in the view lifecycle
        // scope.
        val queryFlow = debounce(200L, viewLifecycleOwner.lifecycleScope) { query: String ->
            viewModel.search(query)
        }


        searchEditText.addTextWatcher(queryFlow)
        searchEditText.setHint(
            if (viewModel.includeSelected) R.string.search_contacts else R.string.search_accounts
        )
        @Suppress("UNCHECKED_CAST")
        val contacts = requireArguments().getSerializable("arg_contacts")!! as ArrayList<Contact>
        selectedContacts.addAll(contacts)
        val adapter = searchAdapter
        // createArguments always writes DEFAULT_MODE, so fragments built through it are
        // single-select.
        val isSingleSelect = requireArguments().getInt("arg_mode") == DEFAULT_MODE
        adapter.singleSelection = isSingleSelect
        adapter.setSelectedIds(selectedContacts.map { it.id })
        // Each selection event reads the adapter's whole selection; an empty selection skips
        // applySelection, but the fragment still navigates back.
        adapter.selectionListener = { _, _ ->
            val selection = adapter.selectedIds
            if (selection.isNotEmpty()) {
                viewModel.applySelection(selection, selectedContacts)
            }
            requireActivity().onBackPressed()
        }
        adapter.onRefreshed = {
            searchAdapter.clear()
            searchAdapter.notifyDataSetChanged()
            viewModel.loadMore()
        }
        // Success lists go to updateStatuses, and the other two handlers hide or show the results.
        observeResource(
            viewModel.contactsState,
            viewLifecycleOwner,
            ::updateStatuses,
            { setResultsVisible(false) },
            { setResultsVisible(true) },
        )
        viewModel.loadContacts()
        observeNonNull(viewModel.resetSignal, viewLifecycleOwner) {
        }
    }

    private fun updateStatuses(list: List<SelectableItem>) {
        setResultsVisible(false)
        searchAdapter.hasMore = viewModel.canLoadMore
        TicketRoleUtils.submitItems(searchAdapter, list)
    }

    companion object SelectContactsArgs {
        const val DEFAULT_MODE = 0
        /**
         * A null contact gives an empty preselection list.
         */
        fun createArguments(contact: Contact?, agentOnly: Boolean): Bundle {
            val contacts = ArrayList<Contact>().apply {
                if (contact != null) {
                    add(contact)
                }
            }
            return Bundle().apply {
                putInt("arg_mode", DEFAULT_MODE)
                putSerializable("arg_contacts", contacts)
                putBoolean("arg_agent_only", agentOnly)
            }
        }
    }
}
