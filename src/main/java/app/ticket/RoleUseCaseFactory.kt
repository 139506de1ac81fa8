/*
 * Koin factory that builds GetAllItems over the scope's AppTicketsRepository; the parameters
 * holder is not read, so every call resolves the same way.
 */
package app.ticket

import app.interactors.GetAllItems
import app.tickets.AppTicketsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Supplies the use case with its backing repository.
 */
internal object RoleUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, context: ParametersHolder): Any {
        return GetAllItems(scope.get<AppTicketsRepository>())
    }
}
