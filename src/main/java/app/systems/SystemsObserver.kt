/*
 * Reacts to the view model's online flag, skipping nulls until a value is known. A true value,
 * named isLegacy here, is sent as a fragment result on the parent fragment manager under the keys
 * below. False instead reveals the sort and filter controls, which this code never hides again.
 */
package app.systems

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class SystemsObserver(
    private val fragment: SystemsFragment
) {
    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.systemsViewModel.online.filterNotNull().collectLatest { isLegacy ->
                if (isLegacy) {
                    val resultBundle = bundleOf(
                        "result_is_legacy" to true
                    )
                    fragment.parentFragmentManager.setFragmentResult(
                        "request_is_legacy",
                        resultBundle
                    )
                } else
                    fragment.binding.sortFilterLayout.visibility = View.VISIBLE
            }
        }
    }
}
