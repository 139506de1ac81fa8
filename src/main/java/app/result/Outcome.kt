/*
 * Sealed root of all result states, with nine singleton states here and four sealed subclasses
 * extending it.
 */
package app.result

sealed class Outcome {
    object Idle : Outcome()
    object Loading : Outcome()
    object Success : Outcome()
    object Failure : Outcome()
    object Empty : Outcome()
    object Cancelled : Outcome()
    object NotFound : Outcome()
    object Unexpected : Outcome()
    object LoginExpired : Outcome()
}
