/*
 * Failure callback whose empty body leaves every Outcome unhandled.
 */
package app.ticket

import app.result.Outcome

object SilentErrorHandler : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) { }

}
