/*
 * Failure callback that records the given Outcome as the error state of the view model's
 * statusesResult.
 */
package app.ticket

import app.resource.setError
import app.result.Outcome

internal class ErrorForwarder(private val viewModel: StatusSelectViewModel) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        viewModel.statusesResult.setError(outcome)
    }
}
