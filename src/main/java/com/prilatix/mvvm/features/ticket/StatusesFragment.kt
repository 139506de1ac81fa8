package com.prilatix.mvvm.features.ticket

import androidx.lifecycle.lifecycleScope
import com.prilatix.mvvm.core.ui.util.EditTextUtils
import app.callbacks.TicketRoleUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resource.observeResource
import app.ticket.SelectableItem
import app.ticket.StatusSelectViewModel

class StatusesFragment : FiltersViewModel() {

    val viewModel: StatusSelectViewModel by viewModel()

    companion object {
        const val DEFAULT_INDEX = 0

    }

    /**
     * Clears loading and reapplies the view model selection before submitting the list.
     */
    fun updateStatuses(p1: List<SelectableItem>) {
        setLoading(false)
        adapter().setSelectedIds(viewModel.selectedIds())
        TicketRoleUtils.submitItems(adapter(), p1)
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(com.prilatix.R.string.statuses)
        when {
            // If this key is present its value must be non-null, or !! throws.
            requireArguments().containsKey(".arg_id") -> {
                adapter().selectId(requireArguments().getString(".arg_id")!!)
            }
        }

        // Clearing and item clicks are handled by the status-specific callbacks.
        adapter().setOnClearListener(com.prilatix.mvvm.features.ticket.ClearStatusSelection(this))
        adapter().setOnItemClickListener(com.prilatix.mvvm.features.ticket.SelectFirstStatusAndExit(this))
        // A search runs once typing has paused for 200 ms and is tied to the view's lifecycle
        // scope.
        val onSearch = EditTextUtils.debounce(
            200L,
            viewLifecycleOwner.lifecycleScope,
            viewModel::searchStatuses
        )
        EditTextUtils.onTextChanged(searchField(), onSearch)
        searchField().setHint(com.prilatix.R.string.search_statuses)
        // Results fill the list, errors clear loading, and the loading state shows the indicator.
        viewModel.statuses()
            .observeResource(
                viewLifecycleOwner,
                this::updateStatuses,
                com.prilatix.mvvm.features.ticket.HideStatusLoadingOnError(this),
                com.prilatix.mvvm.features.ticket.ShowStatusLoading(this)
            )
        viewModel.load()
    }

}
