package app.ticket

import app.event.EventSink
import app.interactors.GetPendingList
import org.koin.core.scope.Scope

/**
 * Resolves the pending-list interactor and the event sink from the scope. The second argument is
 * unused.
 */
internal object ViewModelDefinition3 : Function2<Scope, vp.a_2, TicketTypesViewModel> {
    override fun invoke(scope: Scope, context: vp.a_2): TicketTypesViewModel = TicketTypesViewModel(
        scope.get(GetPendingList::class),
        scope.get(EventSink::class),
    )
}
