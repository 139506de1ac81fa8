/*
 * Drives the systems screen's status text and list visibility from the paging adapter's load
 * states combined with the view model's filters. On each emission of either flow, the refresh
 * state and the adapter's item count choose a loading, empty or error message, and active filters
 * choose its wording. All work happens inside the combine transform, and the bare collect only
 * keeps it running while the view is at least STARTED.
 */
package app.systems

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.prilatix.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class LoadStatesObserver(private val fragment: SystemsFragment) {
    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.systemsAdapter.loadStateFlow
                .combine(fragment.systemsViewModel.filters) { state, filter ->
                    val refresh = state.refresh
                    Log.d("SystemsFragment", "observeLoadStates: refreshState=$refresh, itemCount=${fragment.systemsAdapter.itemCount}")
                    // Loading text shows only while the adapter is empty, so a refresh over a
                    // filled list leaves the list on screen.
                    val isLoading = refresh is LoadState.Loading && fragment.systemsAdapter.itemCount == 0
                    val isEmpty = refresh is LoadState.NotLoading && fragment.systemsAdapter.itemCount == 0
                    // An error shows its message and hides the list whatever the item count.
                    val isError = refresh is LoadState.Error

                    fragment.binding.stateText.visibility = if (isLoading || isEmpty || isError) View.VISIBLE else View.GONE
                    fragment.binding.stateText.text = when {
                        isEmpty -> fragment.getString(if (filter.haveActiveFilters()) R.string.NoSystemsFound else R.string.NoSysMonitoredDownloadAndInstallTheAgentOnTheSysYouWantToMonitor)
                        isError -> fragment.getString(if (filter.haveActiveFilters()) R.string.NoSysAvailableForCurrentFilter else R.string.NoSysAvailable)
                        isLoading -> fragment.getString(R.string.loading_monitored_systems)
                        else -> ""
                    }

                    // Must follow the stateText update above, because the list is always shown
                    // exactly when stateText is hidden.
                    fragment.binding.recyclerView.visibility = if (fragment.binding.stateText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
                .collect()
        }
    }
}
