/*
 * Koin factory that builds a RolesViewModel, not a ticket list model, from the GetAllItems use
 * case and the EventSink. Both are resolved from the scope without a qualifier, and the parameters
 * holder is unused.
 */
package app.ticket

import app.event.EventSink
import app.interactors.GetAllItems
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope

@Suppress(
    "UNCHECKED_CAST",
    "RemoveExplicitTypeArguments"
)
val TicketListViewModelFactory: (KoinScope, InstanceContext) -> RolesViewModel =
    {
        scope: KoinScope, context: InstanceContext ->
        RolesViewModel(
            getRoles = scope.get<GetAllItems>(
                clazz = GetAllItems::class,
                qualifier = null
            ),
            observable = scope.get(
                clazz = EventSink::class,
                qualifier = null
            )
        )
    }
