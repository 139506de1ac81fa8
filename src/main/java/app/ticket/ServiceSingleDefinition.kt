/*
 * Koin definition that builds a TicketCache from the Android context, TicketRepository and
 * EventSink in the scope. androidContext needs the Koin setup to have registered an Android
 * context.
 */
package app.ticket

import app.event.EventSink
import app.ticketcache.TicketCache
import app.ticketcache.TicketRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object ServiceSingleDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, TicketCache> {
    override fun invoke(scope: Scope, context: org.koin.core.parameter.ParametersHolder): TicketCache = TicketCache(
        scope.androidContext(),
        scope.get(TicketRepository::class),
        scope.get(EventSink::class),
    )
}
