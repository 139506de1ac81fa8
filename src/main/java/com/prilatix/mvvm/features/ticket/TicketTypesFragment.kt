/*
 * Shows a searchable list of ticket types backed by TicketTypesViewModel. An id passed under
 * ".arg_id" is preselected, and typed text reaches search after a 200 ms debounce.
 * ticketTypesResult is rendered through observeResource: TicketListUpdater fills the list on
 * success, while TicketTypesShowLoading and TicketTypesFailureLoadingOff toggle setResultsVisible.
 * Taps go to SelectFirstOwnerAndExit. loadTicketTypes is called last, once the observer is
 * attached.
 */
package com.prilatix.mvvm.features.ticket

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.resource.observeResource
import app.ticket.TicketTypesViewModel
import com.prilatix.R
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.mvvm.core.ui.util.debounce

class TicketTypesFragment : TicketSelectorFragment() {
    // Resolved lazily from this fragment's view model store and scope
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModel: TicketTypesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = viewModelStore
        val fragment: Fragment = this
        val extrasProducer = fragment.getDefaultViewModelCreationExtras()
        val scope = fragment.getKoinScope()
        val clazz = TicketTypesViewModel::class
        resolveViewModel(
            clazz,
            viewModelStore,
            extras = extrasProducer,
            scope = scope,
            parameters = null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.ticket_types)
        // The key begins with a dot. When the key is present, its value must be non-null or !!
        // throws, and that value is passed to selectOnly.
        if (requireArguments().containsKey(".arg_id")) {
            val str: String = requireArguments().getString(".arg_id")!!
            searchAdapter.selectOnly(str)
        }
        this.searchAdapter.selectionListener = (SelectFirstOwnerAndExit(this))
        val lifecycleScope = getViewLifecycleOwner().lifecycleScope
        val doWork = this.viewModel::search
        // The debounce runs in the view's lifecycle scope, which is cancelled when the view is
        // destroyed.
        val debouncer2 = debounce(200L, lifecycleScope, doWork)
        val editText = searchEditText
        addTextWatcher(editText, debouncer2)
        searchEditText.setHint(R.string.search_types)
        val liveData = this.viewModel.ticketTypesResult
        // Observation is tied to the view, so the handlers stop once the view is destroyed.
        val lifecycleOwner = getViewLifecycleOwner()
        observeResource(
            liveData,
            lifecycleOwner,
            TicketListUpdater(this),
            TicketTypesFailureLoadingOff(this),
            TicketTypesShowLoading(this)
        )
        this.viewModel.loadTicketTypes()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Gives outside code the private view model. The first read resolves it from the
         * fragment's store, which requires the fragment to be attached.
         */
        @JvmStatic
        fun getViewModel(fragment: TicketTypesFragment): TicketTypesViewModel = fragment.viewModel
    }
}
