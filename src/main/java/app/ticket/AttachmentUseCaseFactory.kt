package app.ticket

import app.interactors.GetSingleItem
import app.tickets.AppTicketsRepository

object AttachmentUseCaseFactory : (yp.a_2, vp.a_2) -> GetSingleItem {
    /**
     * Builds GetSingleItem from the scope's AppTicketsRepository; parameters is not used.
     */
    override fun invoke(scope: yp.a_2, parameters: vp.a_2): GetSingleItem =
        GetSingleItem(
            scope.c<AppTicketsRepository>(AppTicketsRepository::class, null)
        )
}
