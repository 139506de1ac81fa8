/*
 * Koin definition building GetHistoryList on the scope's AppTicketsRepository; the
 * ParametersHolder argument goes unused, so no runtime parameters are needed.
 */
package app.ticket

import app.interactors.GetHistoryList
import app.tickets.AppTicketsRepository
import org.koin.core.scope.Scope

internal object QueueUseCaseDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, GetHistoryList> {
    override fun invoke(scope: Scope, context: org.koin.core.parameter.ParametersHolder): GetHistoryList = GetHistoryList(
        scope.get(AppTicketsRepository::class),
    )
}
