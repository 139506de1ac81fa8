/*
 * Callback that folds an ApiResult<Unit> into the owner's updateResult: the first branch sets an
 * error, the second sets success.
 */
package app.ticket

import app.resource.setError
import app.resource.setSuccess
import app.usecase.ApiResult

internal class ObserverRegistration(
    private val owner: TicketDetailViewModel
) : Function1<ApiResult<Unit>, Unit> {

    override fun invoke(result: ApiResult<Unit>) {
        result.fold(
            { error -> setError(owner.updateResult, error) },
            { result -> setSuccess(owner.updateResult, result) },
        )
    }

}
