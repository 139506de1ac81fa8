package app.ticket

import app.interactors.SearchPage
import app.tickets.AppTicketsRepository

object ContactUseCaseFactory : (yp.a_2, vp.a_2) -> SearchPage {
    /**
     * Builds SearchPage from the AppTicketsRepository resolved from p1; p2 is not used.
     */
    override fun invoke(p1: yp.a_2, p2: vp.a_2): SearchPage =
        SearchPage(
            p1.c<AppTicketsRepository>(AppTicketsRepository::class, null)
        )
}
