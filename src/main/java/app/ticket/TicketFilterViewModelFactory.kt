/*
 * Koin factory that builds a TicketFilterViewModel from an AccountSearchPage and the EventSink.
 * Both are resolved from the scope without a qualifier, and the parameters holder is not used.
 */
package app.ticket

import app.event.EventSink
import app.interactors.AccountSearchPage
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope

@Suppress(
    "UNCHECKED_CAST",
    "RemoveExplicitTypeArguments"
)
val TicketFilterViewModelFactory: (KoinScope, InstanceContext) -> TicketFilterViewModel =
    {
        scope: KoinScope, context: InstanceContext ->
        TicketFilterViewModel(
            searchPagedQuery = scope.get<AccountSearchPage>(
                clazz = AccountSearchPage::class,
                qualifier = null
            ),
            eventBus = scope.get(
                clazz = EventSink::class,
                qualifier = null
            )
        )
    }
