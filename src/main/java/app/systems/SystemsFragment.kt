/*
 * Shows a list of systems in a RecyclerView, with sort and filter buttons and with padding and
 * margins that follow window insets. When the view is created, it builds the adapter, sets up the
 * list and buttons, and then starts several coroutines in the view lifecycle scope that link the
 * adapter to the view models. The list view model gets a repository resolved through a scope
 * manager and the selected instance's scope as an Int. The main and filters view models are shared
 * with the activity. Removal results arrive as one-off events that refresh the list and show a
 * toast.
 */
package app.systems

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.ScopeManager
import app.divider.ListDivider
import app.feature.main.MainViewModel
import app.filters.FiltersSharedViewModel
import app.insets.createInsetsHelper as layoutFactory
import app.util3.Alignment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prilatix.PcMonitorApp
import com.prilatix.R
import app.databinding.SortFilterBinding
import com.prilatix.feature.systems.SystemUi
import com.prilatix.preferences.InstanceManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SystemsFragment : Fragment(R.layout.fragment_systems_list) {
    internal val binding by viewBinding(SortFilterBinding::bind)

    private val systemsRepository: ScopeManager by inject()

    /**
     * Resolved only on first read, which happens when systemsViewModel is first created, so the
     * scope is fetched or created at that moment.
     */
    private val systemsUseCase: SystemsRepository by lazy {
        systemsRepository.getOrCreateScope().get<SystemsRepository>()
    }

    /**
     * Both parameters are read once, when the view model is first created for this fragment.
     * Changing the selected instance afterwards does not reach an existing view model.
     */
    internal val systemsViewModel: SystemsViewModel by viewModel {
        parametersOf(
            systemsUseCase,
            InstanceManager.getSelectedInstance().getScope().toInt()
        )
    }

    internal val systemViewModel: MainViewModel by activityViewModel()

    internal val deleteViewModel: FiltersSharedViewModel by activityViewModel()

    internal lateinit var systemsAdapter: SystemsAdapter
    private var observeJob: Job? = null
    private val retryCallback = GroupsLoadStateAdapter { systemsAdapter.retry() }
    /**
     * The footer's retry action calls retry() on the adapter, so a failed page load can be retried
     * from the end of the list.
     */
    private val refreshCallback = GroupsLoadStateAdapter { systemsAdapter.retry() }

    /**
     * Clears the app-wide current system before passing the identifier to the view model, which is
     * scoped to the hosting activity rather than this fragment.
     */
    fun selectSystem(system: SystemUi) {
        PcMonitorApp.setCurrentSystem(null)
        systemViewModel.selectSystem(system.identifier)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        observeJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("SystemsFragment", "onViewCreated")
        // Create adapter first
        systemsAdapter = SystemsAdapter(
            SystemSelectionHandler(this),
            SystemRemoveHandler(this)
        )

        // The adapter must exist before this block and before the observers below. systemsAdapter
        // is lateinit, and reading it earlier throws UninitializedPropertyAccessException.
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, refreshed pages replace rows without change animations.
            itemAnimator = null
            // Paging's withLoadStateFooter returns a concatenated adapter with the load-state
            // footer after the items, so loading and error states show at the end of the list.
            adapter = systemsAdapter.withLoadStateFooter(refreshCallback)
            addItemDecoration(ListDivider(context))
            layoutFactory().apply {
                addPaddingSides(Alignment.HORIZONTAL, Alignment.BOTTOM)
                captureInitialInsets()
            }
        }
        // Configure SortFilterView
        binding.sortFilterLayout.layoutFactory().apply {
            addMarginSides(Alignment.BOTTOM)
            captureInitialInsets()
        }
        binding.sortButton.setOnClickListener(SortClickListener(this))
        binding.filterButton.setOnClickListener(FiltersClickListener(this))

        // Each observer runs in its own coroutine in the view lifecycle scope. They collect at the
        // same time, and all stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { SystemsObserver(this@SystemsFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { SystemsListObserver(this@SystemsFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { LoadStatesObserver(this@SystemsFragment).observe() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops. Events for which getContentIfNotHandled returns null are skipped, so a
            // restart does not show a toast again for an event already handled.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(systemsViewModel) {
                    refreshState.collect { event ->
                        event.getContentIfNotHandled()?.let { success ->
                            if (success) {
                                // A successful removal refreshes the adapter, so the paged list
                                // reloads from its source.
                                systemsAdapter.refresh()
                                Toast.makeText(requireContext(), "System removed successfully", Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(requireContext(), "Failed to remove system", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }

        // Like the earlier observers, these each run in their own coroutine and end when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ObserveFiltersJob(this@SystemsFragment).invokeSuspend() }
        viewLifecycleOwner.lifecycleScope.launch { ObserveQueryJob(this@SystemsFragment).invokeSuspend() }
        viewLifecycleOwner.lifecycleScope.launch { FilterObserver(this@SystemsFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { AdapterObserver(this@SystemsFragment).observe() }

        viewLifecycleOwner.lifecycleScope.launch { SelectedStateObserver(this@SystemsFragment).observe() }

        // Kept so it can be cancelled in onDestroyView
        observeJob = viewLifecycleOwner.lifecycleScope.launch { startPeriodicUpdatesJob() }
    }
}
