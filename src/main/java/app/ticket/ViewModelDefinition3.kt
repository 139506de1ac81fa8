/*
 * Koin definition building a TicketTypesViewModel from the scope's GetPendingList and EventSink;
 * the ParametersHolder argument is never read.
 */
package app.ticket

import app.event.EventSink
import app.interactors.GetPendingList
import org.koin.core.scope.Scope

internal object ViewModelDefinition3 : Function2<Scope, org.koin.core.parameter.ParametersHolder, TicketTypesViewModel> {
    override fun invoke(scope: Scope, context: org.koin.core.parameter.ParametersHolder): TicketTypesViewModel = TicketTypesViewModel(
        scope.get(GetPendingList::class),
        scope.get(EventSink::class),
    )
}
