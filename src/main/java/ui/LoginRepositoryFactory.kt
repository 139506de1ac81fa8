/*
 * Koin definition creating a LoginRepository around the Context resolved from the same scope;
 * LoginModuleDefinition registers it as a singleton.
 */
package ui

import android.content.Context
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginRepositoryFactory : Function2<Scope, ParametersHolder, LoginRepository> {
	override fun invoke(scope: Scope, instanceContext: ParametersHolder): LoginRepository =
		LoginRepository(scope.get(Context::class, null))
}
