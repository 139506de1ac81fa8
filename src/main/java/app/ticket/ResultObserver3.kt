/*
 * Outcome callback that stores the given result as an error in the queueLiveData of
 * QueueViewModel.
 */
package app.ticket

import app.resource.setError
import app.result.Outcome

class ResultObserver3(private val viewModel: QueueViewModel) : (Outcome) -> Unit {
    override fun invoke(result: Outcome) {
        viewModel.queueLiveData.setError(result)
    }
}
