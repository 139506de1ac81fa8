package app.ticket

import app.usecase.ApiResult

/**
 * Passes the result to DetailsHandler first and ResultHandlerLambda second.
 */
internal class ListResultHandler(private val viewModel: TicketDetailViewModel) : (ApiResult) -> Unit {
    override fun invoke(result: ApiResult) {
        result.handle(DetailsHandler(1, viewModel), ResultHandlerLambda(1, viewModel))
    }
}
