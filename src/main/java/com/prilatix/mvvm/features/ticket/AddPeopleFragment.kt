/*
 * Lets the user pick contacts from a searchable, multi-select list, starting from contacts handed
 * in through the arguments. onViewCreated passes the id stored under "arg_account_id" to
 * setTicketId on CcListViewModel. It marks the passed CCAddress entries as selected in the search
 * adapter and sends typed text to search through a 200 ms debounce. Results from the view model's
 * result arrive through observeResource. On success updateStatuses replaces the list, and on
 * loading or failure AddPeopleShowLoading and AddPeopleFailureHandler toggle setResultsVisible.
 * isActive later passes the chosen ids back to the view model together with the original contacts.
 */
package com.prilatix.mvvm.features.ticket

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ticket.SelectableItem
import com.prilatix.mvvm.core.ui.util.Checkable
import app.ticket.CcListViewModel
import app.ticket2.CCAddress
import app.resource.observeNonNull
import app.resource.observeResource
import com.prilatix.R
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.mvvm.core.ui.util.debounce

class AddPeopleFragment : TicketSelectorFragment(), Checkable {
    /**
     * Holds the contacts passed in under "arg_cc"; they are preselected and handed back in
     * isActive.
     */
    private val selectedContacts: ArrayList<CCAddress> = ArrayList()
    // Resolved lazily from this fragment's view model store and scope
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModel: CcListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = viewModelStore
        val fragment: Fragment = this
        val extrasProducer = fragment.getDefaultViewModelCreationExtras()
        val scope = fragment.getKoinScope()
        val clazz = CcListViewModel::class
        // resolveViewModel returns the instance this store already holds for the class, or creates
        // one with the default creation extras, this fragment's scope and no parameters.
        resolveViewModel(
            clazz,
            viewModelStore,
            extras = extrasProducer,
            scope = scope,
            parameters = null
        )
    }

    /**
     * Sends any ids chosen in the adapter, together with the contacts passed in, to
     * applySelection. With nothing chosen the view model is not called at all, and the method
     * returns false in either case.
     */
    override fun isActive(): Boolean {
        val selected = searchAdapter.selectedIds
        if (selected.isNotEmpty()) {
            this.requireViewModel.applySelection(selected, this.selectedContacts)
        }
        return false
    }

    private val requireViewModel: CcListViewModel
        get() = this.viewModel

    /**
     * Success handler for result: it calls setResultsVisible(false) first and then replaces the
     * adapter items with the loaded list.
     */
    private fun updateStatuses(list: List<SelectableItem>) {
        setResultsVisible(false)
        searchAdapter.items = list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.add_people)
        // The !! throws if "arg_account_id" is missing. The id is set before the search watcher is
        // attached and before reload is called.
        this.requireViewModel
            .setTicketId(requireArguments().getString("arg_account_id")!!)
        val lifecycleScope = getViewLifecycleOwner().lifecycleScope
        val doWork = this.requireViewModel::search
        // The debounce runs in the view's lifecycle scope, which is cancelled when the view is
        // destroyed, not when the fragment is.
        val debouncer2 = debounce(200L, lifecycleScope, doWork)
        val editText = searchEditText
        addTextWatcher(editText, debouncer2)
        searchEditText.setHint(R.string.search_contacts)
        @Suppress("UNCHECKED_CAST")
        val list = requireArguments().getSerializable("arg_cc")!! as ArrayList<CCAddress>
        selectedContacts.addAll(list)
        val searchAdapter = searchAdapter
        // Several people can be copied in
        searchAdapter.singleSelection = false
        val selectedContacts = this.selectedContacts
        // Collects the ids of the passed contacts so the adapter starts with those rows checked;
        // for example, contacts with ids a and b preselect exactly those two rows.
        val arrayList = ArrayList<String>(selectedContacts.size)
        for (t in selectedContacts) {
            arrayList.add(t.id)
        }
        searchAdapter.setSelectedIds(arrayList)
        // The clear action empties the adapter's selection and then redraws the whole list with
        // notifyDataSetChanged.
        searchAdapter.clearListener = {
            searchAdapter.clearSelection()
            searchAdapter.notifyDataSetChanged()
        }
        val result = requireViewModel.result
        val lifecycleOwner = getViewLifecycleOwner()
        // The lifecycle owner is the view, so these handlers stop receiving values once the view
        // is destroyed.
        observeResource(
            result,
            lifecycleOwner,
            ::updateStatuses,
            AddPeopleFailureHandler(this),
            AddPeopleShowLoading(this)
        )
        // Called only after the observer on result has been attached.
        requireViewModel.reload()
        val refreshEvent = requireViewModel.refreshEvent
        val lifecycleOwner2 = getViewLifecycleOwner()
        // Values from refreshEvent reach a handler that does nothing with them.
        observeNonNull(
            refreshEvent,
            lifecycleOwner2,
            AddPeopleNoOpObserver
        )
    }

    /**
     * Observer that ignores every value it receives.
     */
    object AddPeopleNoOpObserver : (Unit) -> Unit {
        override fun invoke(unit: Unit) {
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Gives outside code the private view model. The first read resolves it from the
         * fragment's view model store, which requires the fragment to be attached.
         */
        @JvmStatic
        fun getViewModel(fragment: AddPeopleFragment): CcListViewModel = fragment.requireViewModel
    }
}
