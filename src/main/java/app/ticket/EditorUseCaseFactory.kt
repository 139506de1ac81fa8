package app.ticket

import app.interactors.GetSummary
import app.tickets.AppTicketsRepository

/**
 * Builds GetSummary from the AppTicketsRepository taken from scope. The second argument is
 * ignored.
 */
val EditorUseCaseFactory: (yp.a_2, vp.a_2) -> GetSummary
get() = { scope, _ -> GetSummary(scope.c(AppTicketsRepository::class, null) as AppTicketsRepository) }
