/*
 * Koin definition that builds a TicketListUseCase from the scope's TicketCache; the parameters
 * holder passed in is ignored.
 */
package app.ticket

import app.ticketcache.TicketCache
import app.ticketcache.TicketListUseCase
import org.koin.core.scope.Scope

internal object ListUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, TicketListUseCase> {
    override fun invoke(scope: Scope, context: org.koin.core.parameter.ParametersHolder): TicketListUseCase = TicketListUseCase(
        scope.get(TicketCache::class),
    )
}
