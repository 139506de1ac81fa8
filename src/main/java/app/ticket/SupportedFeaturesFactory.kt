package app.ticket

import app.attachments.AttachmentModule
import app.attachments.AttachmentRepository

/**
 * Builds an AttachmentRepository from the scope's AttachmentModule. The context argument is never
 * used.
 */
object SupportedFeaturesFactory : Function2<yp.a_2, vp.a_2, Any> {
    override fun invoke(
        scope: yp.a_2,
        context: vp.a_2
    ): Any {
        val attachmentModule: AttachmentModule = scope.c(AttachmentModule::class, null)
        return AttachmentRepository(attachmentModule)
    }
}
