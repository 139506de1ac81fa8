/*
 * Koin definition lambda that builds a GetItemFlagged from the scope's AppTicketsRepository; any
 * passed parameters are ignored.
 */
package app.ticket

import app.interactors.GetItemFlagged
import app.tickets.AppTicketsRepository

val TicketUseCaseFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> GetItemFlagged
get() = { scope, _ -> GetItemFlagged(scope.get(AppTicketsRepository::class, null) as AppTicketsRepository) }
