package app.ticket

import app.interactors.DeleteItem
import parameter.InstanceContext
import app.tickets.AppTicketsRepository
import scope.KoinScope

@Suppress(
    "UNCHECKED_CAST",
    "RemoveExplicitTypeArguments"
)
/**
 * Each call builds a new DeleteItem backed by the scope's unqualified AppTicketsRepository.
 */
val DeleteTicketUseCaseFactory: (KoinScope, InstanceContext) -> DeleteItem =
    {
        scope: KoinScope, context: InstanceContext ->
        DeleteItem(
            repository = scope.get(
                clazz = AppTicketsRepository::class,
                qualifier = null
            )
        )
    }
