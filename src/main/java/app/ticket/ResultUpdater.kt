/*
 * Records a failure Outcome as the error state of WorkTypesViewModel results.
 */
package app.ticket

import app.resource.setError
import app.result.Outcome

class ResultUpdater(
    private val owner: WorkTypesViewModel
) : Function1<Outcome, Unit> {
    override fun invoke(error: Outcome) {
        setError(owner.results, error)
    }
}
