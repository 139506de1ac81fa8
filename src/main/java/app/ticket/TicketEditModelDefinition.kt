/*
 * Koin definition that builds a GetAlertList use case around the AppTicketsRepository resolved
 * from the scope and ignores the parameters argument, so that repository must already be
 * resolvable.
 */
package app.ticket

import app.interactors.GetAlertList
import app.tickets.AppTicketsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketEditModelDefinition : (Scope, ParametersHolder) -> GetAlertList {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAlertList =
        GetAlertList(scope.get<AppTicketsRepository>())
}
