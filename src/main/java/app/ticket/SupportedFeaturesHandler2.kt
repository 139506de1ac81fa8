/*
 * Failure callback: ignores the Outcome and sets owner features to a freshly constructed
 * MobileAppSupportedFeatures.
 */
package app.ticket

import app.result.Outcome
import com.prilatix.data.types.actions.MobileAppSupportedFeatures

class SupportedFeaturesHandler2(val owner: TicketEditViewModel) : (Outcome) -> Unit {
    override fun invoke(res: Outcome) {
        owner.features.value = MobileAppSupportedFeatures()
    }
}
