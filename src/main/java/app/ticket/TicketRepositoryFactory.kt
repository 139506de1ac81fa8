package app.ticket

import data.TicketRepository
import app.scom.KoinExtensions
import parameter.InstanceContext
import scope.KoinScope

@Suppress(
    "UNCHECKED_CAST",
    "RemoveExplicitTypeArguments"
)
/**
 * The api dependency is resolved from the scope through KoinExtensions.fromScope.
 */
val TicketRepositoryFactory: (KoinScope, InstanceContext) -> TicketRepository = {
    scope: KoinScope, context: InstanceContext ->
    TicketRepository(
        api = KoinExtensions.fromScope(scope)
    )
}
