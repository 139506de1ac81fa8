/*
 * Koin definition that assembles TicketDetailViewModel from seven dependencies resolved in the
 * scope; the parameters holder is not read.
 */
package app.ticket

import app.attachments.AttachmentRepository
import app.event.EventBus
import app.interactors.GetItemFlagged
import app.interactors.DeleteItem
import app.interactors.GetPagedById
import app.interactors.GetSupportedFeatures
import app.interactors.TicketUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Instantiates the [TicketDetailViewModel] instance with resolver-supplied dependencies.
 */
internal object TimelogEntryViewModelDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, context: ParametersHolder): Any {
        // The arguments are positional, so their order must match the constructor. This view model
        // takes an EventBus, not the EventSink the other view models receive.
        return TicketDetailViewModel(
            scope.get<GetItemFlagged>(),
            scope.get<GetPagedById>(),
            scope.get<TicketUpdateUseCase>(),
            scope.get<DeleteItem>(),
                scope.get<AttachmentRepository>(),
                scope.get<GetSupportedFeatures>(),
            scope.get<EventBus>()
        )
    }
}
