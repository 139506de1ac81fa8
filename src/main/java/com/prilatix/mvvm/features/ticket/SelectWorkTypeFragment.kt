/*
 * Work type picker on top of TicketSelectorFragment: it preselects an id from the arguments and
 * runs debounced searches through the WorkTypesViewModel.search extension. That extension writes
 * to the same results LiveData that fetchWorkTypes feeds, so both the first load and each search
 * reach the list through update. Observation is set up before the fetch starts.
 */
package com.prilatix.mvvm.features.ticket

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.resource.observeResource
import app.ticket.SelectableItem
import app.ticket.WorkTypesViewModel
import com.prilatix.R
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.mvvm.core.ui.util.debounce
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectWorkTypeFragment : TicketSelectorFragment() {

    private val viewModel: WorkTypesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.work_types)

        if (requireArguments().containsKey(".arg_id")) {
            searchAdapter.selectOnly(requireArguments().getString(".arg_id")!!)
        }
        // Selections here go to QueueSelectionDismissHandler, while the role picker uses
        // SelectionDismissHandler.
        searchAdapter.selectionListener = QueueSelectionDismissHandler(this)

        // Each pause of 200 ms in typing triggers one search, and the view lifecycle scope drops
        // pending searches when the view is destroyed.
        searchEditText.addTextWatcher(
            debounce(
                200L,
                viewLifecycleOwner.lifecycleScope,
                viewModel::search
            )
        )
        searchEditText.setHint(R.string.search_types)

        viewModel.results.observeResource(
            viewLifecycleOwner,
            ::update,
            { setResultsVisible(false) },
            { setResultsVisible(true) }
        )
        viewModel.fetchWorkTypes()
    }

    /**
     * Shows the list in place of the loading message, with each new result list.
     */
    private fun update(items: List<SelectableItem>) {
        setResultsVisible(false)
        searchAdapter.items = items
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun getViewModel(fragment: SelectWorkTypeFragment): WorkTypesViewModel = fragment.viewModel
    }

}
