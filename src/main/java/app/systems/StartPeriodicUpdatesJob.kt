/*
 * While the systems view is at least STARTED, refreshes every 15 seconds the page that the first
 * visible systems item came from. When the view drops below STARTED, repeatOnLifecycle cancels the
 * loop, and it starts a new one with a fresh wait when the view returns. Each tick reads the
 * list's layout manager, peeks the adapter item and launches a RefreshPageJob in the view model's
 * scope.
 */
package app.systems

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Requests updates for the page that is currently visible every 15 seconds */
suspend fun SystemsFragment.startPeriodicUpdatesJob() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        PeriodicRefreshLoop(
            fragment = this@startPeriodicUpdatesJob,
            scope = this,
        ).run()
    }
}

private class PeriodicRefreshLoop(
    private val fragment: SystemsFragment,
    private val scope: CoroutineScope,
) {

    suspend fun run() {
        while (scope.isActive) {
            // The delay comes first, so the first refresh runs 15 seconds after start rather than
            // at once.
            delay(15_000L)

            val layoutManager = fragment.binding.recyclerView.layoutManager as? LinearLayoutManager
                    ?: continue
            // If the list is empty this gives NO_POSITION, and the tick is skipped with continue.
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    .takeIf { it != RecyclerView.NO_POSITION } ?: continue
            // A null item, for example an unloaded placeholder, also skips this tick.
            val controller = fragment.systemsAdapter.peek(firstVisible)
                    ?: continue
            val sourcePage = controller.sourcePage

            Log.d("SystemsFragment", "Refreshing page: $sourcePage, firstVisible=$firstVisible")

            // reload the page the first visible system came from
            with (fragment.systemsViewModel) {
                // The job runs in viewModelScope, so the loop neither waits for it nor cancels it
                // when the view stops.
                viewModelScope.launch {
                    RefreshPageJob(this@with, sourcePage).invokeSuspend()
                }
            }
        }
    }
}
