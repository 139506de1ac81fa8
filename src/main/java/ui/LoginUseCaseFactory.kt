/*
 * Koin definition that builds a fresh LoginUseCase around the scope's LoginRepository each time it
 * is requested.
 */
package ui

import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginUseCaseFactory : Function2<Scope, ParametersHolder, LoginUseCase> {
	override fun invoke(scope: Scope, instanceContext: ParametersHolder): LoginUseCase =
		LoginUseCase(scope.get(LoginRepository::class, null))
}
