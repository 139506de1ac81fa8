/*
 * Outcome subtype with two singleton error states, for network and timeout.
 */
package app.result

sealed class ErrorOutcome : Outcome() {
    object NetworkError : ErrorOutcome()
    object TimeoutError : ErrorOutcome()
}
