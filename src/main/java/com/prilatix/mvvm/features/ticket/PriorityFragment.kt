/*
 * Priority picker built on TicketSelectorFragment. It preselects an id passed in arguments, wires
 * the adapter's clear and selection callbacks to helper classes, debounces search text into the
 * view model, and observes priorityResult with success, error and loading handlers. The selection
 * callback reads the adapter's selected ids and closes the screen.
 */
package com.prilatix.mvvm.features.ticket

import androidx.lifecycle.lifecycleScope
import com.prilatix.mvvm.core.ui.util.EditTextUtils
import app.callbacks.TicketRoleUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resource.observeResource
import app.ticket.PriorityListViewModel
import app.ticket.SelectableItem

class PriorityFragment : TicketSelectorFragment() {

    val viewModel: PriorityListViewModel by viewModel()

    companion object {
        const val DEFAULT_INDEX = 0

    }

    /**
     * Clears loading before submitting the priority list.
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
        setTitle(com.prilatix.R.string.priority)
        when {
            // The !! throws if .arg_id is present but mapped to null.
            requireArguments().containsKey(".arg_id") -> {
                searchAdapter.selectOnly(requireArguments().getString(".arg_id")!!)
            }
        }

        searchAdapter.clearListener = (com.prilatix.mvvm.features.ticket.RefreshPriorityAdapters(this))
        searchAdapter.selectionListener = (com.prilatix.mvvm.features.ticket.SelectFirstPriorityAndExit(this))
        // Text changes are debounced by 200 ms in the view lifecycle scope before the query
        // reaches viewModel.search.
        val onSearch = EditTextUtils.debounce(
            200L,
            viewLifecycleOwner.lifecycleScope,
            com.prilatix.mvvm.features.ticket.PrioritySearchReference(
                viewModel
            )
        )
        EditTextUtils.onTextChanged(searchEditText, onSearch)
        searchEditText.setHint(com.prilatix.R.string.search_priority)
        viewModel.priorityResult
            .observeResource(
                viewLifecycleOwner,
                this::updateStatuses,
                com.prilatix.mvvm.features.ticket.HidePriorityLoadingOnError(this),
                com.prilatix.mvvm.features.ticket.SetPriorityLoadingTrue(this)
            )
        // Loading is requested only after the listeners and the observer are in place.
        viewModel.loadMore()
    }

}
