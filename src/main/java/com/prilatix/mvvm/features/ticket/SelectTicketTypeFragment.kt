/*
 * Shows a searchable list of views to pick one to apply. Typing runs a debounced search, clearing
 * reloads the list, and picking an item applies that filter and then leaves the screen. Results
 * arrive through the view model's filters resource. The default filter is requested last, after
 * all listeners and the observer are in place.
 */
package com.prilatix.mvvm.features.ticket

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callbacks.TicketRoleUtils
import viewmodels.ViewModelResolver
import app.resource.observeResource
import app.ticket.FiltersViewModel
import app.ticket.SelectableItem
import app.util2.ObjectFormatter
import com.prilatix.R
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.mvvm.core.ui.util.debounce
import com.prilatix.ui.activity.PcMonitorActivity

class SelectTicketTypeFragment : TicketSelectorFragment() {
    /**
     * The view model is resolved on first access with no synchronization, so it must only be read
     * from the main thread.
     */
    private val viewModel: FiltersViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.resolveViewModel(
            FiltersViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ObjectFormatter.getScope(this),
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.views)

        searchEditText.addTextWatcher(
            debounce(200, this.viewLifecycleOwner.lifecycleScope) { viewModel.search(query = it) })

        searchEditText.setHint(R.string.search_views)

        searchAdapter.clearListener = {
            searchAdapter.clear()
            searchAdapter.notifyDataSetChanged()
            viewModel.loadMore()
        }

        searchAdapter.selectionListener = { item, selected ->
            if (selected) {
                viewModel.selectedFilter = item
            }

            viewModel.applyFilter(item.id) {
                val activity = requireActivity()
                // This activity type has its own back navigation; any other activity gets the
                // standard back action.
                if (activity is PcMonitorActivity) {
                    activity.goBack()
                } else {
                    activity.onBackPressed()
                }
            }
        }

        viewModel.filtersResult.observeResource(
            viewLifecycleOwner,
            onSuccess = { items -> updateStatuses(items) },
            onFailure = { setResultsVisible(false) },
            onLoading = ShowLoadingAction2(this))

        viewModel.loadDefaultFilter()
    }

    private fun updateStatuses(items: List<SelectableItem>) {
        setResultsVisible(false)

        // The remembered filter and the paging flag are set on the adapter before the new items
        // are submitted.
        viewModel.selectedFilter?.let { searchAdapter.selectOnly(it.id) }
        searchAdapter.hasMore = viewModel.hasMore

        TicketRoleUtils.submitItems(searchAdapter, items)
    }
}
