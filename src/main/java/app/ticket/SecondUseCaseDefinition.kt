/*
 * Koin definition that builds GetWatchList on the scope's AppTicketsRepository; the
 * ParametersHolder argument is never read.
 */
package app.ticket

import app.interactors.GetWatchList
import app.tickets.AppTicketsRepository
import org.koin.core.scope.Scope

internal object SecondUseCaseDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, GetWatchList> {
    override fun invoke(scope: Scope, context: org.koin.core.parameter.ParametersHolder): GetWatchList = GetWatchList(
        scope.get(AppTicketsRepository::class),
    )
}
