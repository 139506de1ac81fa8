/*
 * Outcome handler that ignores every result passed to it.
 */
package app.ticket

import app.result.Outcome

object NoOpConsumer : (Outcome) -> Unit {
    override fun invoke(result: Outcome) {}
}
