/*
 * Callback that takes a failed Outcome and passes it to setError along with the owner's
 * filtersResult.
 */
package app.ticket

import app.result.Outcome
import app.resource.setError
import kotlin.jvm.internal.Lambda

class ErrorHandler2(
    private val owner: FiltersViewModel
) : Lambda<Unit>(1), (Outcome) -> Unit {
    override fun invoke(failure: Outcome) {
        setError(owner.filtersResult, failure)
    }

}
