/*
 * Role picker built on TicketSelectorFragment: it preselects an id passed in the arguments, sends
 * debounced search text to RoleViewModel, and shows rolesLiveData in the shared list. Loading
 * starts only after the observer is registered.
 */
package com.prilatix.mvvm.features.ticket

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.resource.observeResource
import app.ticket.RoleViewModel
import app.ticket.SelectableItem
import com.prilatix.R
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.mvvm.core.ui.util.debounce
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectRolesFragment : TicketSelectorFragment() {

    private val viewModel: RoleViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.Roles)

        // Marks the id passed under ".arg_id" as the only selection; without that key nothing is
        // preselected.
        if (requireArguments().containsKey(".arg_id")) {
            searchAdapter.selectOnly(requireArguments().getString(".arg_id")!!)
        }
        searchAdapter.selectionListener = SelectionDismissHandler(this)

        // A 200 ms debounce in the view lifecycle scope runs one search per pause in typing, and
        // pending calls end with the view.
        searchEditText.addTextWatcher(
            debounce(
                200L,
                viewLifecycleOwner.lifecycleScope,
                viewModel::search
            )
        )
        searchEditText.setHint(R.string.search_roles)

        viewModel.rolesLiveData.observeResource(
            viewLifecycleOwner,
            ::updateStatuses,
            { setResultsVisible(false) },
            { setResultsVisible(true) }
        )
        viewModel.loadRoles()
    }

    private fun updateStatuses(items: List<SelectableItem>) {
        setResultsVisible(false)
        searchAdapter.items = items
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun getViewModel(fragment: SelectRolesFragment): RoleViewModel = fragment.viewModel
    }
}

/**
 * The search runs in viewModelScope, so it outlives the fragment's view and stops only when the
 * view model is cleared.
 */
private fun RoleViewModel.search(query: String) {
    viewModelScope.launch {
        searchRoles(query)
    }
}
