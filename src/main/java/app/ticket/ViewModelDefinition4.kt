/*
 * Koin definition that builds a TicketEditViewModel from six scope lookups: AttachmentRepository,
 * TicketUpdateUseCase, GetItemFlagged, GetSupportedFeatures, GetSettings and EventSubscriber. The
 * get calls follow the constructor's parameter order, and each lookup fails if its type is not
 * registered in the scope.
 */
package app.ticket

import app.attachments.AttachmentRepository
import app.event.EventSubscriber
import app.interactors.GetItemFlagged
import app.interactors.GetSettings
import app.interactors.GetSupportedFeatures
import app.interactors.TicketUpdateUseCase
import org.koin.core.scope.Scope

internal object ViewModelDefinition4 : Function2<Scope, org.koin.core.parameter.ParametersHolder, TicketEditViewModel> {
    override fun invoke(scope: Scope, context: org.koin.core.parameter.ParametersHolder): TicketEditViewModel = TicketEditViewModel(
        scope.get(AttachmentRepository::class),
        scope.get(TicketUpdateUseCase::class),
        scope.get(GetItemFlagged::class),
        scope.get(GetSupportedFeatures::class),
        scope.get(GetSettings::class),
        scope.get(EventSubscriber::class),
    )
}
