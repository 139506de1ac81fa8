/*
 * Koin factory that creates the TicketApi from the Android context registered with Koin; the
 * parameters holder is ignored.
 */
package app.ticket

import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope as KoinScope
import app.tickets.TicketApi

object SourceServiceDefinition : Function2<KoinScope, InstanceContext, TicketApi> {
  override fun invoke(
    scope: KoinScope,
    context: InstanceContext
  ): TicketApi {

    return TicketApi(scope.androidContext())
  }
}
