/*
 * Mirrors the system view model's selected computer id into the adapter's selection while the view
 * is at least STARTED, and collectLatest drops an unfinished update when a newer id arrives.
 */
package app.systems

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest

internal class SelectedStateObserver(
    private val fragment: SystemsFragment,
) {
    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

            fragment.systemViewModel.selectedComputerId.asFlow().collectLatest {
                fragment.systemsAdapter.updateSelection(
                    selectedIdentifier = it
                )
            }
        }
    }
}
