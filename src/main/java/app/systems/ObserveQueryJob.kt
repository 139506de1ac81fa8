/*
 * While the view is STARTED, query changes are debounced by 300 ms, so only a query left unchanged
 * that long is considered, and it is applied only while search mode is on.
 */
package app.systems

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

internal class ObserveQueryJob(private val fragment: SystemsFragment) {

    suspend fun invokeSuspend() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DebouncedQueryJob(fragment)()
        }
    }

    private class DebouncedQueryJob(private val fragment: SystemsFragment) {

        suspend operator fun invoke() {
            fragment.systemViewModel.queryState
                .debounce(300L)
                .collectLatest { query ->
                    QueryCollector(fragment)(query)
                }
        }

        private class QueryCollector(private val fragment: SystemsFragment) {

            operator fun invoke(query: String) {
                // Comparing with true treats a null search-mode value as off, so queries typed
                // before it is set apply nothing.
                if (fragment.systemViewModel.searchMode.value == true) {
                    fragment.systemsViewModel.applySearch(query)
                }
            }
        }
    }
}
