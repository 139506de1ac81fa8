/*
 * Koin definition that builds a ContextResourceProvider from the Context already registered in the
 * resolving scope, with no qualifier and no call parameters.
 */
package ui

import android.content.Context
import app.util3.ContextResourceProvider
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextServiceFactory : Function2<Scope, ParametersHolder, ContextResourceProvider> {
	override fun invoke(scope: Scope, instanceContext: ParametersHolder): ContextResourceProvider =
		ContextResourceProvider(scope.get(Context::class, null))
}
