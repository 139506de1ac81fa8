/*
 * Outcome subtype with ten singleton states; because it is sealed, a when over DoneOutcome can
 * list all ten without an else branch.
 */
package app.result

sealed class DoneOutcome : Outcome() {
    object Ready : DoneOutcome()
    object Paused : DoneOutcome()
    object Stopped : DoneOutcome()
    object Completed : DoneOutcome()
    object Dismissed : DoneOutcome()
    object Archived : DoneOutcome()
    object Expired : DoneOutcome()
    object Rejected : DoneOutcome()
    object Skipped : DoneOutcome()
    object Deferred : DoneOutcome()
}
