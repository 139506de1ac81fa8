/*
 * Callback for a ticket ApiResult that passes its two branches to a DetailsHandler and a
 * ResultHandlerLambda, both sharing one view model.
 */
package app.ticket

import app.usecase.ApiResult
import app.ticket2.Ticket

internal class ListResultHandler(private val viewModel: TicketDetailViewModel) : (ApiResult<Ticket>) -> Unit {
    override fun invoke(result: ApiResult<Ticket>) {
        result.handle(DetailsHandler(1, viewModel), ResultHandlerLambda(1, viewModel))
    }
}
