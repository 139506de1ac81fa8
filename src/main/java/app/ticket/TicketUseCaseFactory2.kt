package app.ticket

import app.interactors.SaveItem
import app.tickets.AppTicketsRepository

object TicketUseCaseFactory2 : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> SaveItem {
    /**
     * Builds SaveItem from the scope's AppTicketsRepository; parameters is not used.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): SaveItem =
        SaveItem(
            scope.c<AppTicketsRepository>(AppTicketsRepository::class, null)
        )
}
