/*
 * Koin factory that wraps the scope's AppTicketsRepository, resolved with no qualifier, in a
 * GetPendingList; the parameters holder is ignored.
 */
package app.ticket

import app.interactors.GetPendingList
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope
import app.tickets.AppTicketsRepository

object TimeLogUseCaseDefinition : Function2<KoinScope, InstanceContext, GetPendingList> {
  override fun invoke(
    scope: KoinScope,
    context: InstanceContext
  ): GetPendingList {

    return GetPendingList(scope.get(AppTicketsRepository::class, null))
  }
}
