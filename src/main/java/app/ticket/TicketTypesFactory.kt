/*
 * Koin definition that resolves AppTicketsRepository and AttachmentModule by type and builds a
 * TicketUpdateUseCase from them, returned as Any; the parameters holder is not read.
 */
package app.ticket

import app.interactors.TicketUpdateUseCase
import app.tickets.AppTicketsRepository
import app.attachments.AttachmentModule

object TicketTypesFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        context: org.koin.core.parameter.ParametersHolder
    ): Any {
        val appticketsrepository: AppTicketsRepository = scope.get(AppTicketsRepository::class, null)
        val attachmentModule: AttachmentModule = scope.get(AttachmentModule::class, null)
        return TicketUpdateUseCase(appticketsrepository, attachmentModule)
    }
}
