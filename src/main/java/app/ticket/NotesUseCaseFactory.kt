package app.ticket

import app.interactors.GetPagedById
import parameter.InstanceContext
import app.tickets.AppTicketsRepository
import scope.KoinScope

@Suppress(
    "UNCHECKED_CAST",
    "RemoveExplicitTypeArguments"
)
/**
 * Each call builds a new GetPagedById over the scope's unqualified AppTicketsRepository.
 */
val NotesUseCaseFactory: (KoinScope, InstanceContext) -> GetPagedById =
    {
        scope: KoinScope, context: InstanceContext ->
        GetPagedById(
            repository = scope.get(
                clazz = AppTicketsRepository::class,
                qualifier = null
            )
        )
    }
