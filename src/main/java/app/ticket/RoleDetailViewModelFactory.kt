/*
 * Koin definition function that builds a SourcesViewModel from the scope's GetFavoriteList and
 * EventSink, each resolved without a qualifier; the parameters are ignored.
 */
package app.ticket

import app.event.EventSink
import app.interactors.GetFavoriteList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RoleDetailViewModelFactory : Function2<Scope, ParametersHolder, SourcesViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): SourcesViewModel {
        return SourcesViewModel(scope.get(GetFavoriteList::class, null), scope.get(EventSink::class, null))
    }
}
