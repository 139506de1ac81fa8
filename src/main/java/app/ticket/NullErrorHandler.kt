/*
 * Failure callback that discards the Outcome without any side effect.
 */
package app.ticket

import app.result.Outcome

object NullErrorHandler : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        // do nothing
    }
}
