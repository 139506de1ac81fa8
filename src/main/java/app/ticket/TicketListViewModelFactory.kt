package app.ticket

import app.event.EventSink
import app.interactors.GetAllItems
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope

@Suppress(
    "UNCHECKED_CAST",
    "RemoveExplicitTypeArguments"
)
/**
 * Both GetAllItems and EventSink are resolved from the scope with no qualifier. The context
 * argument is not read.
 */
val TicketListViewModelFactory: (KoinScope, InstanceContext) -> TicketListViewModel =
    {
        scope: KoinScope, context: InstanceContext ->
        TicketListViewModel(
            getAllItems = scope.get<GetAllItems>(
                clazz = GetAllItems::class,
                qualifier = null
            ),
            eventBus = scope.get(
                clazz = EventSink::class,
                qualifier = null
            )
        )
    }
