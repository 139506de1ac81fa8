/*
 * Koin definition function that builds an AccountQueryPage from the scope's AppTicketsRepository;
 * the passed parameters are not used.
 */
package app.ticket

import app.interactors.AccountQueryPage
import app.tickets.AppTicketsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadFactory : Function2<Scope, ParametersHolder, AccountQueryPage> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AccountQueryPage {
        return AccountQueryPage(scope.get(AppTicketsRepository::class, null))
    }
}
