/*
 * Shows a searchable list of queues backed by QueueViewModel. An id passed under ".arg_id" is
 * preselected, and typed text reaches search after a 200 ms debounce. queueLiveData is rendered
 * through observeResource: TicketListUpdater fills the list on success, while QueuesShowLoading
 * and QueuesFailureLoadingOff toggle setResultsVisible. A tap goes to QueueSelectedHandler, which
 * reads the view model through getViewModel. loadQueues is called last, after the observer is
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
import app.ticket.QueueViewModel
import com.prilatix.R
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.mvvm.core.ui.util.debounce

class QueuesFragment : TicketSelectorFragment() {
    // Resolved lazily from this fragment's view model store and scope
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModel: QueueViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = viewModelStore
        val fragment: Fragment = this
        val extrasProducer = fragment.getDefaultViewModelCreationExtras()
        val scope = fragment.getKoinScope()
        val clazz = QueueViewModel::class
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
        setTitle(R.string.queues)
        // The key begins with a dot. When the key is present, its value must be non-null or !!
        // throws, and that value is passed to selectOnly.
        if (requireArguments().containsKey(".arg_id")) {
            val str: String = requireArguments().getString(".arg_id")!!
            searchAdapter.selectOnly(str)
        }
        this.searchAdapter.selectionListener = (QueueSelectedHandler(this))
        val lifecycleScope = getViewLifecycleOwner().lifecycleScope
        val doWork = this.viewModel::search
        // The debounce runs in the view's lifecycle scope, which is cancelled when the view is
        // destroyed.
        val debouncer2 = debounce(200L, lifecycleScope, doWork)
        val editText = searchEditText
        addTextWatcher(editText, debouncer2)
        searchEditText.setHint(R.string.search_queues)
        val liveData = this.viewModel.queueLiveData
        // The owner here is the fragment's view, so observation lasts until the view is
        // destroyed.
        val lifecycleOwner = getViewLifecycleOwner()
        observeResource(
            liveData,
            lifecycleOwner,
            TicketListUpdater(this),
            QueuesFailureLoadingOff(this),
            QueuesShowLoading(this)
        )
        this.viewModel.loadQueues()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Lets QueueSelectedHandler reach the private view model. The first read resolves it,
         * which requires the fragment to be attached.
         */
        @JvmStatic
        fun getViewModel(fragment: QueuesFragment): QueueViewModel = fragment.viewModel
    }
}
