/*
 * Koin definition lambda that builds a GetSettings from the scope's AppTicketsRepository, ignoring
 * passed parameters.
 */
package app.ticket

import app.interactors.GetSettings
import app.tickets.AppTicketsRepository

val NoteOptionsUseCaseFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> GetSettings
get() = { scope, _ -> GetSettings(scope.get(AppTicketsRepository::class, null) as AppTicketsRepository) }
