package app.ticket

import app.tickets.AppTicketsRepository
import app.interactors.GetTicketsFlow

object SelectionUseCaseFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> GetTicketsFlow {
    /**
     * Builds GetTicketsFlow from the scope's AppTicketsRepository; parameters is not used.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): GetTicketsFlow =
        GetTicketsFlow(
            scope.c<AppTicketsRepository>(AppTicketsRepository::class, null),
        )
}
