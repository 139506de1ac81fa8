package app.ticket

import app.result.Outcome

/**
 * Drops the failure, so callers keep whatever state they already had.
 */
object NoOpHandler : Function1<Outcome, Unit> {
    override fun invoke(error: Outcome) {
        // no-op on error for default
    }
}
