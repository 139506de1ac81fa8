/*
 * Koin factory that builds a GetPagedById use case over the AppTicketsRepository taken from the
 * scope without a qualifier; the parameters holder is ignored.
 */
package app.ticket

import app.interactors.GetPagedById
import org.koin.core.parameter.ParametersHolder as InstanceContext
import app.tickets.AppTicketsRepository
import org.koin.core.scope.Scope as KoinScope

@Suppress(
    "UNCHECKED_CAST",
    "RemoveExplicitTypeArguments"
)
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
