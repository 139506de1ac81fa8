package app.ticket

import app.result.Outcome

/**
 * Error callback that drops the outcome when a failure needs no response.
 */
object IgnoreEventHandler : (Outcome) -> Unit {
    override fun invoke(p1: Outcome) {
        // nothing to do here
    }
}
