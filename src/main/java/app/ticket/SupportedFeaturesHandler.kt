/*
 * Callback that ignores the Outcome it gets and sets the owner's features to a default-constructed
 * MobileAppSupportedFeatures.
 */
package app.ticket

import app.result.Outcome
import com.prilatix.data.types.actions.MobileAppSupportedFeatures

internal class SupportedFeaturesHandler(private val owner: TicketDetailViewModel) :
  (Outcome) -> Unit {
  override fun invoke(p1: Outcome) {

    owner.features.value = MobileAppSupportedFeatures()
  }


}
