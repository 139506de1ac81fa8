/*
 * Koin factory that builds a TicketRepository from the data package, with its api taken from
 * KoinExtensions.fromScope on the given scope; the parameters are ignored.
 */
package app.ticket

import data.TicketRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope

@Suppress(
    "UNCHECKED_CAST",
    "RemoveExplicitTypeArguments"
)
val TicketRepositoryFactory: (KoinScope, InstanceContext) -> TicketRepository = {
    scope: KoinScope, context: InstanceContext ->
    TicketRepository(
        api = KoinExtensions.fromScope(scope)
    )
}
