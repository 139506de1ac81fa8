/*
 * Builds a SystemDetailsRepository for Koin from the Context and ApiService resolved in the
 * calling scope.
 */
package app.di

import app.systemdetails.SystemDetailsRepository

object ConnectionDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> SystemDetailsRepository {

    override operator fun invoke(s: org.koin.core.scope.Scope, p: org.koin.core.parameter.ParametersHolder) : SystemDetailsRepository {
        // Resolved from s, so it belongs to whichever scope runs this definition.
        val apiService = s.get<ApiService>(ApiService::class, null)
        val context = s.get<android.content.Context>(android.content.Context::class, null)
        return SystemDetailsRepository(context, apiService)
    }

}
