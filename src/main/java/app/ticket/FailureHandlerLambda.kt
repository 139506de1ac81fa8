/*
 * Stores a failed outcome as the error state of the filters view model's result.
 */
package app.ticket

import app.result.Outcome
import app.resource.setError

internal class FailureHandlerLambda(val viewModel: FiltersViewModel): (Outcome) -> Unit {
    override fun invoke(e: Outcome) {
        viewModel.filtersResult.setError(e)
    }
}
