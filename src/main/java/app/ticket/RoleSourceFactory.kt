/*
 * Koin definition function that wraps the scope's AppTicketsRepository in a new GetAllItems; the
 * parameters are ignored.
 */
package app.ticket

import app.interactors.GetAllItems
import app.tickets.AppTicketsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RoleSourceFactory : Function2<Scope, ParametersHolder, GetAllItems> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GetAllItems {
        return GetAllItems(scope.get(AppTicketsRepository::class, null))
    }
}
