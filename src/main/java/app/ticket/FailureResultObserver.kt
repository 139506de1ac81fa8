/*
 * Failure callback that replaces the view model's result with a FAILURE Resource that carries no
 * data and the given Outcome.
 */
package app.ticket

import app.resource.Resource
import app.resource.ResourceStatus
import app.result.Outcome

internal class FailureResultObserver(private val viewModel: CcListViewModel) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        viewModel.result.value = Resource(ResourceStatus.FAILURE, null, outcome)
    }
}
