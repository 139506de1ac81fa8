package app.ticket

import app.interactors.SaveItem
import app.tickets.AppTicketsRepository

object TicketUseCaseFactory2 : (yp.a_2, vp.a_2) -> SaveItem {
    /**
     * Builds SaveItem from the scope's AppTicketsRepository; parameters is not used.
     */
    override fun invoke(scope: yp.a_2, parameters: vp.a_2): SaveItem =
        SaveItem(
            scope.c<AppTicketsRepository>(AppTicketsRepository::class, null)
        )
}
