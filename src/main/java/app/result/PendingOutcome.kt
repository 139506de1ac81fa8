/*
 * Outcome subtype for the two in-progress states, queued and running.
 */
package app.result

sealed class PendingOutcome : Outcome() {
    object Queued : PendingOutcome()
    object Running : PendingOutcome()
}
