/*
 * Whenever the systems tab state changes while the view is started, this refreshes the systems
 * adapter and clears the selected system. observe suspends until the view lifecycle is destroyed,
 * so it must run in a coroutine.
 */
package app.systems

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop

class AdapterObserver(private val fragment: SystemsFragment) {
    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AdapterObserverCollector(fragment).collect()
        }
    }

    class AdapterObserverCollector(
        private val fragment: SystemsFragment
    ) {
        suspend fun collect() {
            // drop(1) skips the first value on each restart of collection, so only changes made
            // after the view becomes started cause a refresh.
            fragment.systemViewModel.systemsTabState.drop(1).collect(AdapterEmitter(fragment))
        }

        class AdapterEmitter(private val fragment: SystemsFragment) : FlowCollector<Pair<*, *>> {
            override suspend fun emit(value: Pair<*, *>) {
                fragment.systemsAdapter.refresh()
                fragment.systemViewModel.selectSystem(null)
            }
        }
    }
}
