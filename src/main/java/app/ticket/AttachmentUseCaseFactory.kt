package app.ticket

import app.interactors.GetSingleItem
import app.tickets.AppTicketsRepository

object AttachmentUseCaseFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> GetSingleItem {
    /**
     * Builds GetSingleItem from the scope's AppTicketsRepository; parameters is not used.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): GetSingleItem =
        GetSingleItem(
            scope.c<AppTicketsRepository>(AppTicketsRepository::class, null)
        )
}
