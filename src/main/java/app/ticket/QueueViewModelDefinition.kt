/*
 * Koin definition that builds a FiltersViewModel from the scope's SearchPage, SaveItem and
 * GetSingleItem, in that constructor order; the parameters holder is unused.
 */
package app.ticket

import app.interactors.SearchPage
import app.interactors.SaveItem
import app.interactors.GetSingleItem
import org.koin.core.scope.Scope

internal object QueueViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, FiltersViewModel> {
    override fun invoke(scope: Scope, context: org.koin.core.parameter.ParametersHolder): FiltersViewModel = FiltersViewModel(
        scope.get(SearchPage::class),
        scope.get(SaveItem::class),
        scope.get(GetSingleItem::class),
    )
}
