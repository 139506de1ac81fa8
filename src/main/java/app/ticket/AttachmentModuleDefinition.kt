/*
 * Koin definition function that builds an AttachmentModule from the scope's Android context and
 * ignores the parameters argument.
 */
package app.ticket

import app.attachments.AttachmentModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AttachmentModuleDefinition : (Scope, ParametersHolder) -> AttachmentModule {
    override fun invoke(scope: Scope, params: ParametersHolder): AttachmentModule =
        AttachmentModule(scope.androidContext())
}
