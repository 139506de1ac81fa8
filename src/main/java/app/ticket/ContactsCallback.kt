/*
 * Routes a features lookup result: failures go to SupportedFeaturesHandler2 for the owner, and
 * successes are handed to the owner's features holder.
 */
package app.ticket

import app.usecase.ApiResult
import com.prilatix.data.types.actions.MobileAppSupportedFeatures

class ContactsCallback(
    private val owner: TicketEditViewModel
) : Function1<ApiResult<MobileAppSupportedFeatures>, Unit> {
    override fun invoke(result: ApiResult<MobileAppSupportedFeatures>) {
        result.fold(SupportedFeaturesHandler2(owner)) { features ->
            owner.features.m(features)
        }
    }
}
