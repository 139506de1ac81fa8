package app.ticket

import app.interactors.GetItemFlagged
import app.tickets.AppTicketsRepository

/**
 * Builds GetItemFlagged from the AppTicketsRepository taken from scope. The second argument is
 * ignored.
 */
val TicketUseCaseFactory: (yp.a_2, vp.a_2) -> GetItemFlagged
get() = { scope, _ -> GetItemFlagged(scope.c(AppTicketsRepository::class, null) as AppTicketsRepository) }
