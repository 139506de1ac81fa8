/*
 * Callback for a supported-features ApiResult: it hands the result's two branches to a
 * SupportedFeaturesHandler and an ActionHandler, both built on the same view model.
 */
package app.ticket

import app.usecase.ApiResult
import com.prilatix.data.types.actions.MobileAppSupportedFeatures

internal class AttachmentResultHandler(private val viewModel: TicketDetailViewModel) : (ApiResult<MobileAppSupportedFeatures>) -> Unit {
    override fun invoke(result: ApiResult<MobileAppSupportedFeatures>) {
        result.handle(SupportedFeaturesHandler(viewModel), ActionHandler(1, viewModel))
    }
}
