package app.ticket

import app.usecase.ApiResult

/**
 * Passes the result to SupportedFeaturesHandler first and ActionHandler second.
 */
internal class AttachmentResultHandler(private val viewModel: TicketDetailViewModel) : (ApiResult) -> Unit {
    override fun invoke(result: ApiResult) {
        result.handle(SupportedFeaturesHandler(viewModel), ActionHandler(1, viewModel))
    }
}
