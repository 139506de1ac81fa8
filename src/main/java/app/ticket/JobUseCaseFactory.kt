/*
 * Koin definition lambda that builds a GetItemById from the scope's AppTicketsRepository, ignoring
 * passed parameters.
 */
package app.ticket

import app.interactors.GetItemById
import app.tickets.AppTicketsRepository

val JobUseCaseFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> GetItemById
get() = { scope, _ -> GetItemById(scope.get(AppTicketsRepository::class, null) as AppTicketsRepository) }
