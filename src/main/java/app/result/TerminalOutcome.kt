/*
 * Outcome subtype with three singleton states for an aborted, interrupted or revoked result.
 */
package app.result

sealed class TerminalOutcome : Outcome() {
    object Aborted : TerminalOutcome()
    object Interrupted : TerminalOutcome()
    object Revoked : TerminalOutcome()
}
