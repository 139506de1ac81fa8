/*
 * Outcome callback that discards its argument and changes no state.
 */
package app.ticket

import app.result.Outcome

internal object NoOpFailureHandler : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        // no-op
    }
}
