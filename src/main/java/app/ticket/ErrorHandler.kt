/*
 * Callback that writes an Outcome as an error into the owner's rolesLiveData.
 */
package app.ticket

import app.result.Outcome
import app.resource.setError

internal class ErrorHandler(
    private val owner: RoleViewModel
) : Function1<Outcome, Unit> {

    override fun invoke(error: Outcome) {
        setError(owner.rolesLiveData, error)
    }

}
