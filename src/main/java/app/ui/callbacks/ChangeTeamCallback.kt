/*
 * Told whether a team change succeeded once the change task finishes.
 */
package app.ui.callbacks

interface ChangeTeamCallback {
    fun onResult(isSuccess: Boolean)
}
