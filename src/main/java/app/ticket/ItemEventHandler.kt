package app.ticket

import app.result.Outcome
import app.resource.setError

class ItemEventHandler(private val viewModel: PriorityListViewModel) : (Outcome) -> Unit {
    /**
     * Error callback that reports a failed priority load on priorityResult.
     */
    override fun invoke(p1: Outcome) {
        this.viewModel.priorityResult.setError(p1)
    }

}
