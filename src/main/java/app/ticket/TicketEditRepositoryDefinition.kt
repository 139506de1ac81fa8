/*
 * Koin definition that builds an AppTicketsRepository from the Android context plus a TicketApi
 * and an EventSink resolved from the same scope. Each invocation constructs a new repository
 * instance.
 */
package app.ticket

import app.event.EventSink
import app.tickets.AppTicketsRepository
import app.tickets.TicketApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketEditRepositoryDefinition : (Scope, ParametersHolder) -> AppTicketsRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): AppTicketsRepository =
        AppTicketsRepository(scope.androidContext(), scope.get<TicketApi>(), scope.get<EventSink>())
}
