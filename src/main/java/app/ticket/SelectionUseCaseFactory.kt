package app.ticket

import app.tickets.AppTicketsRepository
import app.interactors.GetTicketsFlow

object SelectionUseCaseFactory : (yp.a_2, vp.a_2) -> GetTicketsFlow {
    /**
     * Builds GetTicketsFlow from the scope's AppTicketsRepository; parameters is not used.
     */
    override fun invoke(scope: yp.a_2, parameters: vp.a_2): GetTicketsFlow =
        GetTicketsFlow(
            scope.c<AppTicketsRepository>(AppTicketsRepository::class, null),
        )
}
