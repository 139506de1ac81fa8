package app.ticket

import app.interactors.ContactsUseCase
import app.attachments.AttachmentModule
import app.tickets.AppTicketsRepository

/**
 * Builds ContactsUseCase from the scope's AppTicketsRepository and AttachmentModule. The context
 * argument is never used.
 */
object ContactsFactory : Function2<yp.a_2, vp.a_2, Any> {
    override fun invoke(
        scope: yp.a_2,
        context: vp.a_2
    ): Any {
        val appticketsrepository: AppTicketsRepository = scope.c(AppTicketsRepository::class, null)
        val attachmentModule: AttachmentModule = scope.c(AttachmentModule::class, null)
        return ContactsUseCase(appticketsrepository, attachmentModule)
    }
}
