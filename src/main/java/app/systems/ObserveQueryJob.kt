package app.systems

import androidx.lifecycle.b
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

internal class ObserveQueryJob(private val fragment: SystemsFragment) {

    suspend fun invokeSuspend() {
        fragment.viewLifecycleOwner.b {
            DebouncedQueryJob(fragment)()
        }
    }

    private class DebouncedQueryJob(private val fragment: SystemsFragment) {

        suspend operator fun invoke() {
            // Only a query left unchanged for 300 ms is applied, so fast typing triggers one
            // search.
            fragment.systemViewModel.searchQuery
                .debounce(300L)
                .collectLatest { query ->
                    QueryCollector(fragment)(query)
                }
        }

        private class QueryCollector(private val fragment: SystemsFragment) {

            operator fun invoke(query: String) {
                // Queries arriving while search is off are dropped; disabling search already
                // applied an empty query.
                if (fragment.systemViewModel.searchEnabled.value) {
                    fragment.systemsViewModel.applySearch(query)
                }
            }
        }
    }
}
