package app.ticket

import app.interactors.GetWatchList
import app.tickets.AppTicketsRepository
import org.koin.core.scope.Scope

/**
 * Builds GetWatchList on the tickets repository from the scope. The second argument is unused.
 */
internal object SecondUseCaseDefinition : Function2<Scope, vp.a_2, GetWatchList> {
    override fun invoke(scope: Scope, context: vp.a_2): GetWatchList = GetWatchList(
        scope.get(AppTicketsRepository::class),
    )
}
