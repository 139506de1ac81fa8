/*
 * While the fragment's view is at least STARTED, it watches search mode as a flow. On each change
 * it either hides the sort/filter bar and applies the current query, or clears the query.
 * repeatOnLifecycle cancels the collection when the view drops below STARTED and restarts it on
 * return, so the current search-mode value is handled again after each restart.
 */
package app.systems

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest

internal class ObserveFiltersJob(private val fragment: SystemsFragment) {

    suspend fun invokeSuspend() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveFiltersCollector(fragment)()
        }
    }

    private class ObserveFiltersCollector(private val fragment: SystemsFragment) {

        suspend operator fun invoke() {
            fragment.systemViewModel.searchMode.asFlow().collectLatest { enabled ->
                FilterFlagCollector(fragment)(enabled)
            }
        }

        private class FilterFlagCollector(private val fragment: SystemsFragment) {

            // While searching, the filters bar is hidden and the current query applies;
            // otherwise the query is cleared.
            operator fun invoke(enabled: Boolean) {
                if (enabled) {
                    fragment.binding.sortFilterLayout.visibility = View.GONE
                    fragment.systemsViewModel.applySearch(fragment.systemViewModel.queryState.value)
                } else {
                    // The bar is shown again only when online is exactly false, so a null or true
                    // online value leaves it as it was.
                    if (fragment.systemsViewModel.online.value == false) {
                        fragment.binding.sortFilterLayout.visibility = View.VISIBLE
                    }
                    fragment.systemsViewModel.applySearch("")
                }
            }
        }
    }
}
