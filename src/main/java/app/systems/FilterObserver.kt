/*
 * Passes each filters state from deleteViewModel to systemsViewModel.applyFilters while the
 * fragment's view is started, and stops collecting below that state.
 */
package app.systems

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class FilterObserver(private val fragment: SystemsFragment) {
    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FilterObserverCollector(fragment).collect()
        }
    }

    class FilterObserverCollector(private val fragment: SystemsFragment) {
        suspend fun collect() {
            // collectLatest cancels handling of an older state once a newer one arrives.
            fragment.deleteViewModel.filtersFlow.collectLatest { filtersState ->
                fragment.systemsViewModel.applyFilters(filtersState)
            }
        }
    }
}
