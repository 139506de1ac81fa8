package app.ticket

import app.interactors.GetSettings
import app.tickets.AppTicketsRepository

/**
 * Builds GetSettings from the AppTicketsRepository taken from scope. The second argument is
 * ignored.
 */
val NoteOptionsUseCaseFactory: (yp.a_2, vp.a_2) -> GetSettings
get() = { scope, _ -> GetSettings(scope.c(AppTicketsRepository::class, null) as AppTicketsRepository) }
