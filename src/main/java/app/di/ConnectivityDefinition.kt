/*
 * Koin definition function: given the resolving scope, it fetches the Context and ApiService from
 * that scope and returns a new FiltersRepository built from them.
 */
package app.di

import app.filters.FiltersRepository

object ConnectivityDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> FiltersRepository {

    override operator fun invoke(s: org.koin.core.scope.Scope, p: org.koin.core.parameter.ParametersHolder): FiltersRepository {
        val context = s.get<android.content.Context>(android.content.Context::class, null)
        val api = s.get<ApiService>(ApiService::class, null)

        return FiltersRepository(context, api)
    }

}
