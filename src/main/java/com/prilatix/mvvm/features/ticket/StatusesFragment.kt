/*
 * Status picker on TicketSelectorFragment, parallel to the priority picker. Arguments may
 * preselect one id, and adapter clear and selection events go to helper classes. Search text is
 * debounced straight into viewModel.search, and result is observed with updateStatuses plus error
 * and loading handlers before loadStatuses starts the fetch.
 */
package com.prilatix.mvvm.features.ticket

import androidx.lifecycle.lifecycleScope
import com.prilatix.mvvm.core.ui.util.EditTextUtils
import app.callbacks.TicketRoleUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resource.observeResource
import app.ticket.SelectableItem
import app.ticket.StatusSelectViewModel

class StatusesFragment : TicketSelectorFragment() {

    val viewModel: StatusSelectViewModel by viewModel()

    companion object {
        const val DEFAULT_INDEX = 0

    }

    /**
     * Clears loading before submitting the list.
     */
    fun updateStatuses(p1: List<SelectableItem>) {
        setResultsVisible(false)
        TicketRoleUtils.submitItems(searchAdapter, p1)
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(com.prilatix.R.string.statuses)
        when {
            // The !! throws if .arg_id exists but holds null.
            requireArguments().containsKey(".arg_id") -> {
                searchAdapter.selectOnly(requireArguments().getString(".arg_id")!!)
            }
        }

        searchAdapter.clearListener = (com.prilatix.mvvm.features.ticket.ClearStatusSelection(this))
        searchAdapter.selectionListener = (com.prilatix.mvvm.features.ticket.SelectFirstStatusAndExit(this))
        // The 200 ms debounce runs in the view lifecycle scope, and viewModel::search is
        // referenced directly instead of through a wrapper class.
        val onSearch = EditTextUtils.debounce(
            200L,
            viewLifecycleOwner.lifecycleScope,
            viewModel::search
        )
        EditTextUtils.onTextChanged(searchEditText, onSearch)
        searchEditText.setHint(com.prilatix.R.string.search_statuses)
        // On error HideStatusLoadingOnError hides the results area, and on loading
        // ShowStatusLoading shows it.
        viewModel.result
            .observeResource(
                viewLifecycleOwner,
                this::updateStatuses,
                com.prilatix.mvvm.features.ticket.HideStatusLoadingOnError(this),
                com.prilatix.mvvm.features.ticket.ShowStatusLoading(this)
            )
        viewModel.loadStatuses()
    }

}
