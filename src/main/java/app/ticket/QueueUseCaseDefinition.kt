package app.ticket

import app.interactors.GetHistoryList
import app.tickets.AppTicketsRepository
import org.koin.core.scope.Scope

/**
 * Builds GetHistoryList on the tickets repository from the scope. The second argument is unused.
 */
internal object QueueUseCaseDefinition : Function2<Scope, vp.a_2, GetHistoryList> {
    override fun invoke(scope: Scope, context: vp.a_2): GetHistoryList = GetHistoryList(
        scope.get(AppTicketsRepository::class),
    )
}
