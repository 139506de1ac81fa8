package app.ticket

import app.result.Outcome

/**
 * Ignores the failure Outcome it receives and changes nothing.
 */
object UnitHandler : Function1<Outcome, Unit> {
    override fun invoke(error: Outcome) {
        // no-op on error
    }
}
