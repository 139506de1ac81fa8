/*
 * Either nothing blocks the work, or an integer reason says why.
 */
package app.work.constraints

internal sealed class ConstraintState {
    object Unconstrained : ConstraintState()

    data class ConstraintsNotMet(val reason: Int) : ConstraintState()
}
