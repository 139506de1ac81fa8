/*
 * Lists the roles from RolesViewModel as selectable note types and filters them as the user types.
 * Text changes pass through a 200 ms debounce, then the view model's items are filtered off the
 * main thread and posted to results, which the fragment observes to refresh the adapter. An item
 * whose id arrives under ".arg_id" starts out selected.
 */
package com.prilatix.mvvm.features.ticket

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.callbacks.TicketRoleUtils
import app.resource.observeResource
import app.resource.setSuccess
import app.ticket.RolesViewModel
import app.ticket.SelectableItem
import com.prilatix.R
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.mvvm.core.ui.util.debounce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectNoteTypeFragment : TicketSelectorFragment() {

    private val viewModel: RolesViewModel by viewModel()

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.note_types)

        // This key has a leading dot, unlike the "arg_id" key used by the note screens.
        if (requireArguments().containsKey(".arg_id")) {
            val selectedItemId = requireArguments().getString(".arg_id")!!
            searchAdapter.selectOnly(selectedItemId)
        }

        searchAdapter.selectionListener = TicketSelectionHandler(this)

        val search = { filter: String ->
            viewModel.viewModelScope.launch {
                // Filtering runs on the Default dispatcher, and because the job lives in
                // viewModelScope it can finish after the view is destroyed.
                val roles = withContext(viewModel.viewModelScope.coroutineContext + Dispatchers.Default) {
                    // With the filter "adm", a role named "Admin" matches because the second
                    // argument makes the match ignore case.
                    viewModel.getItems()
                            .filter { it.name.contains(filter, true) }
                            .map { item ->
                                SelectableItem(item.objectId, item.name, null)
                            }
                }
                viewModel.results.setSuccess(roles)
            }
        }

        fun beginSearch(filter: String) {
            search(filter)
        }

        // The debounce runs in the view lifecycle scope, so pending calls are tied to the view
        // rather than to the view model.
        val searcher = debounce(200L, viewLifecycleOwner.lifecycleScope, ::beginSearch)

        searchEditText.addTextWatcher(searcher)

        searchEditText.setHint(R.string.search_types)

        // A failure calls setResultsVisible(false) and loading calls setResultsVisible(true);
        // fetchRoles below runs only after this observer is attached.
        viewModel.results.observeResource(
                viewLifecycleOwner,
                ::updateTypes,
                { setResultsVisible(false) },
                { setResultsVisible(true) })
        viewModel.fetchRoles()
    }

    private fun updateTypes(types: List<SelectableItem>) {
        setResultsVisible(false)
        TicketRoleUtils.submitItems(searchAdapter, types)
    }

    companion object {
        const val DEFAULT_FILTER = 0

        /**
         * Exposes the private view model to Java callers as a static method.
         */
        @JvmStatic
        fun getViewModel(fragment: SelectNoteTypeFragment): RolesViewModel = fragment.viewModel
    }
}
