/*
 * Routes a paged ticket-status result for StatusSelectViewModel: failure to ErrorForwarder, the
 * page to TicketPageLoadedHandler along with the reset flag.
 */
package app.ticket

import app.usecase.ApiResult
import app.ticket2.Pagination

class LoadCcsCallback(
    val viewModel: StatusSelectViewModel,
    val reset: Boolean
) : (ApiResult<Pagination<app.ticket2.TicketStatus>>) -> Unit {
    override fun invoke(result: ApiResult<Pagination<app.ticket2.TicketStatus>>) {
        result.onResult(
            ErrorForwarder(viewModel),
            TicketPageLoadedHandler(viewModel, reset)
        )
    }
}
