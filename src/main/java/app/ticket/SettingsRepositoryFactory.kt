/*
 * Koin factory that wraps the scope's AppTicketsRepository in a new SearchPagedFilter. Unlike the
 * Any-typed definitions here, it declares the concrete return type.
 */
package app.ticket

import app.interactors.SearchPagedFilter
import app.tickets.AppTicketsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Supplies [SearchPagedFilter] with its backing repository.
 */
internal object SettingsRepositoryFactory : (Scope, ParametersHolder) -> app.interactors.SearchPagedFilter {
    override fun invoke(scope: Scope, context: ParametersHolder): app.interactors.SearchPagedFilter {
        return SearchPagedFilter(scope.get<AppTicketsRepository>())
    }
}
