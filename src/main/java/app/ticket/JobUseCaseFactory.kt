package app.ticket

import app.interactors.GetItemById
import app.tickets.AppTicketsRepository

/**
 * Builds GetItemById from the AppTicketsRepository taken from scope. The second argument is
 * ignored.
 */
val JobUseCaseFactory: (yp.a_2, vp.a_2) -> GetItemById
get() = { scope, _ -> GetItemById(scope.c(AppTicketsRepository::class, null) as AppTicketsRepository) }
