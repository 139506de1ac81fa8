/*
 * Failure callback that discards the outcome, so callers see no error.
 */
package app.ticket

import app.result.Outcome

internal object IgnoreErrorLambda : (Outcome) -> Unit {
    override fun invoke(error: Outcome) {
        //Do nothing
    }
}
