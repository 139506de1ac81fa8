package app.ticket

import app.interactors.SearchPage
import app.tickets.AppTicketsRepository

object ContactUseCaseFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> SearchPage {
    /**
     * Builds SearchPage from the AppTicketsRepository resolved from p1; p2 is not used.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): SearchPage =
        SearchPage(
            p1.c<AppTicketsRepository>(AppTicketsRepository::class, null)
        )
}
