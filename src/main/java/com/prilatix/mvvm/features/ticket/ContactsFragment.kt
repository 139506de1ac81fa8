/*
 * Shows a searchable, paged contact list in the shared selector screen, driven by
 * ContactsViewModel. Results arrive through the observeResource handlers, and onContactsLoaded
 * puts a loaded page into the adapter. Picking a row reports the choice to the view model and
 * leaves the screen.
 */
package com.prilatix.mvvm.features.ticket

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callbacks.TicketRoleUtils
import app.resource.observeResource
import app.ticket.ContactsViewModel
import app.ticket.SelectableItem
import app.ticket2.GenericObject
import com.prilatix.R
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.mvvm.core.ui.util.debounce
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Picks the ticket's contact among the contacts of the account given as "arg_account_id"; the
 * contact given as "arg_contact" starts selected.
 */
class ContactsFragment : TicketSelectorFragment() {

    private val viewModel: ContactsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.contacts)
        // The account id goes into the view model's sortKey before loadFirstPageIfStale runs at
        // the end of this method.
        viewModel.sortKey = requireArguments().getString("arg_account_id")
        (requireArguments().getSerializable("arg_contact") as GenericObject?)?.let {
            searchAdapter.selectOnly(it.objectId)
        }
        // Any selection change ends the screen. When several ids are selected only the first is
        // reported, and with none selected nothing is reported.
        searchAdapter.selectionListener = { _, _ ->
            val selection = searchAdapter.selectedIds.toList()
            if (selection.isNotEmpty()) {
                viewModel.selectContact(selection[0])
            }
            requireActivity().onBackPressed()
        }
        // The adapter's refresh hook empties the adapter before asking the view model for more.
        searchAdapter.onRefreshed = {
            searchAdapter.clear()
            viewModel.loadMoreIfAvailable()
        }
        // Search runs only after typing pauses for 200 ms, and a pending search is dropped when
        // the view's lifecycle scope ends.
        searchEditText.addTextWatcher(debounce(200L, viewLifecycleOwner.lifecycleScope, viewModel::search))
        searchEditText.setHint(R.string.search_contacts)
        viewModel.contactsResult.observeResource(
            viewLifecycleOwner,
            StatusListUpdater(this),
            LoadingStateHandler(this),
            { setResultsVisible(true) }
        )
        viewModel.loadFirstPageIfStale()
    }

    fun onContactsLoaded(list: List<SelectableItem>) {
        setResultsVisible(false)
        // hasMore is copied before the items are submitted, so the adapter knows whether another
        // page can follow.
        searchAdapter.hasMore = viewModel.hasMore
        TicketRoleUtils.submitItems(searchAdapter, list)
    }
}
