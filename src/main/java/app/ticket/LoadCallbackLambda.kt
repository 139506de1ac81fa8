/*
 * Splits a paged filter response: a failure goes to FailureHandlerLambda as an error, and a page
 * goes to RolesLoadedLambda along with the reset flag.
 */
package app.ticket

import app.result.Outcome
import app.result.Either
import app.ticket2.Pagination
import app.ticket2.GenericObject

internal class LoadCallbackLambda(val viewModel: FiltersViewModel, val resetEnabled: Boolean): (Either<Outcome, Pagination<GenericObject>>) -> Unit {
    override fun invoke(response: Either<Outcome, Pagination<GenericObject>>) {
        response.fold(FailureHandlerLambda(viewModel), RolesLoadedLambda(viewModel, resetEnabled))
    }
}
