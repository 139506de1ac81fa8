/*
 * Records a failure Outcome as the error state of RolesViewModel results.
 */
package app.ticket

import app.resource.setError
import app.result.Outcome

class ResultHandler(
    private val owner: RolesViewModel
) : Function1<Outcome, Unit> {
    override fun invoke(error: Outcome) {
        setError(owner.results, error)
    }
}
