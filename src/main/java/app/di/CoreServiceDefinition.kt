/*
 * Koin definition that returns a SystemsRepository built from the Context, StringResourceProvider
 * and ApiService resolved, in that order, from the scope running the definition.
 */
package app.di

import app.systems.SystemsRepository

object CoreServiceDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> SystemsRepository {

    override operator fun invoke(s: org.koin.core.scope.Scope, p: org.koin.core.parameter.ParametersHolder) : SystemsRepository=
        SystemsRepository(
            s.get(android.content.Context::class, null),
            s.get(app.util3.StringResourceProvider::class, null),
            s.get(ApiService::class, null))

}
