/*
 * Feeds each paging data from the systems view model into the adapter while the view is at least
 * STARTED, and collectLatest lets a newer emission cancel a still-running submitData.
 */
package app.systems

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal class SystemsListObserver(
    private val fragment: SystemsFragment,
) {
    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.systemsViewModel.systems
                .collectLatest {
                    fragment.systemsAdapter.submitData(
                        pagingData = it
                    )
                }
        }
    }
}
