package app.ticket

import app.koin.InstanceContext
import app.koin.KoinExtensions
import app.koin.KoinScope
import app.tickets.TicketApi

object SourceServiceDefinition : Function2<KoinScope, InstanceContext, TicketApi> {
  override fun invoke(
    scope: KoinScope,
    context: InstanceContext
  ): TicketApi {

    // TicketApi takes the Android context held by the scope.
    return TicketApi(KoinExtensions.androidContext(scope))
  }
}
