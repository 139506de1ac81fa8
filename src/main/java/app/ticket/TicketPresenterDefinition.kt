/*
 * Koin definition that builds a GetFavoriteList use case around the AppTicketsRepository resolved
 * from the scope and ignores the parameters argument.
 */
package app.ticket

import app.interactors.GetFavoriteList
import app.tickets.AppTicketsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketPresenterDefinition : (Scope, ParametersHolder) -> GetFavoriteList {
    override fun invoke(scope: Scope, params: ParametersHolder): GetFavoriteList =
        GetFavoriteList(scope.get<AppTicketsRepository>())
}
