/*
 * Koin factory that builds an AccountSearchPage around the AppTicketsRepository resolved from the
 * given scope, with no qualifier; the parameters holder is ignored.
 */
package app.ticket

import app.interactors.AccountSearchPage
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope
import app.tickets.AppTicketsRepository

object DataSourceDefinition : Function2<KoinScope, InstanceContext, AccountSearchPage> {
  override fun invoke(
    scope: KoinScope,
    context: InstanceContext
  ): AccountSearchPage {

    return AccountSearchPage(scope.get(AppTicketsRepository::class, null))
  }
}
