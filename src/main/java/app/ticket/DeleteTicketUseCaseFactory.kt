/*
 * Koin factory that builds a DeleteItem use case over the AppTicketsRepository resolved from the
 * given scope without a qualifier; the parameters holder is accepted but never read.
 */
package app.ticket

import app.interactors.DeleteItem
import org.koin.core.parameter.ParametersHolder as InstanceContext
import app.tickets.AppTicketsRepository
import org.koin.core.scope.Scope as KoinScope

@Suppress(
    "UNCHECKED_CAST",
    "RemoveExplicitTypeArguments"
)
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
