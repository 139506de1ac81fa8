/*
 * Shows a searchable list of ticket sources and can mark one preselected id. Typed text is
 * debounced by 200 ms. Each query filters the view model's source list by name, ignoring case,
 * away from the main thread, and publishes the matches as a success on sourcesLiveData, which the
 * observer registered below renders. loadSources is called only after the observer is attached.
 */
package com.prilatix.mvvm.features.ticket

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.resource.observeResource
import app.resource.setSuccess
import app.ticket.SourcesViewModel
import app.ticket.SelectableItem
import com.prilatix.R
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.mvvm.core.ui.util.debounce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectSourceFragment : TicketSelectorFragment() {

    private val viewModel: SourcesViewModel by viewModel()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.sources)
        // Preselection happens only when .arg_id was passed in the arguments.
        if (requireArguments().containsKey(".arg_id")) {
            searchAdapter.selectOnly(requireArguments().getString(".arg_id")!!)
        }
        searchAdapter.selectionListener = ConfirmRoleSelectionLambda(this)
        val queryFlow = debounce(200L, viewLifecycleOwner.lifecycleScope) { query: String ->
            viewModel.viewModelScope.launch {
                // The filtering runs on Dispatchers.Default, and contains with true ignores case,
                // so an empty query keeps every source.
                val filteredList = withContext(viewModel.viewModelScope.coroutineContext + Dispatchers.Default) {
                    viewModel.getSourceList()
                        .filter { it.name.contains(query, true) }
                        .map { SelectableItem(it.id, it.name, null) }
                }
                viewModel.sourcesLiveData.setSuccess(filteredList)
            }
        }
        searchEditText.addTextWatcher(queryFlow)
        searchEditText.setHint(R.string.search_sources)
        observeResource(
            viewModel.sourcesLiveData,
            viewLifecycleOwner,
            TicketListUpdater(this),
            DismissHandler(this),
            ErrorRetryLambda(this)
        )
        viewModel.loadSources()
    }


    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Gives static access to a fragment's private view model.
         */
        @JvmStatic
        fun getViewModel(fragment: SelectSourceFragment): SourcesViewModel = fragment.viewModel
    }
}
