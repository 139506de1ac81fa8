/*
 * Koin factory that builds TicketsViewModel from five dependencies resolved from the scope with no
 * qualifier: the tickets flow, SearchPage, SaveItem, the tickets repository and the settings
 * Repository. The parameters holder is ignored, so callers cannot pass values when it is created.
 */
package app.ticket

import app.interactors.GetTicketsFlow
import app.interactors.SaveItem
import app.interactors.SearchPage
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope
import app.settings.Repository
import app.tickets.AppTicketsRepository
import com.prilatix.mvvm.features.ticket.TicketsViewModel

object TicketViewModelDefinition : Function2<KoinScope, InstanceContext, TicketsViewModel> {
  override fun invoke(
    scope: KoinScope,
    context: InstanceContext
  ): TicketsViewModel {

    return TicketsViewModel(
      scope.get(GetTicketsFlow::class, null),
      scope.get(SearchPage::class, null),
      scope.get(SaveItem::class, null),
      scope.get(AppTicketsRepository::class, null),
      scope.get(Repository::class, null)
    )
  }


}
