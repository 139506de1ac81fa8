/*
 * Koin definition that resolves an AttachmentModule by type from the scope and returns a new
 * AttachmentRepository wrapping it, typed as Any.
 */
package app.ticket

import app.attachments.AttachmentModule
import app.attachments.AttachmentRepository

object SupportedFeaturesFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        context: org.koin.core.parameter.ParametersHolder
    ): Any {
        val attachmentModule: AttachmentModule = scope.get(AttachmentModule::class, null)
        return AttachmentRepository(attachmentModule)
    }
}
