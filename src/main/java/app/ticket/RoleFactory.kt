/*
 * Koin definition function that creates GetSupportedFeatures around the AppTicketsRepository
 * resolved from the scope; the parameters go unused.
 */
package app.ticket

import app.interactors.GetSupportedFeatures
import app.tickets.AppTicketsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RoleFactory : Function2<Scope, ParametersHolder, GetSupportedFeatures> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GetSupportedFeatures {
        return GetSupportedFeatures(scope.get(AppTicketsRepository::class, null))
    }
}
