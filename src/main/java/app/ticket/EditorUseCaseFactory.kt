/*
 * Koin definition lambda that builds a GetSummary from the scope's AppTicketsRepository, ignoring
 * passed parameters.
 */
package app.ticket

import app.interactors.GetSummary
import app.tickets.AppTicketsRepository

val EditorUseCaseFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> GetSummary
get() = { scope, _ -> GetSummary(scope.get(AppTicketsRepository::class, null) as AppTicketsRepository) }
