package app.ticket

import app.event.EventSink
import app.ticketcache.TicketCache
import app.ticketcache.TicketRepository
import org.koin.core.scope.Scope

/**
 * Builds the TicketCache from the scope. The second argument is ignored.
 */
internal object ServiceSingleDefinition : Function2<Scope, vp.a_2, TicketCache> {
    override fun invoke(scope: Scope, context: vp.a_2): TicketCache = TicketCache(
        kp.d_2.a(scope),
        scope.get(TicketRepository::class),
        scope.get(EventSink::class),
    )
}
