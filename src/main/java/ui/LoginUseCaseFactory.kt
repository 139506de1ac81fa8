package ui

import dn.Function2
import vp.ParametersHolder
import yp.Scope

internal object LoginUseCaseFactory : Function2<Scope, ParametersHolder, LoginUseCase> {
	/**
	 * Each call builds a new use case around the shared repository.
	 */
	override fun invoke(scope: Scope, instanceContext: ParametersHolder): LoginUseCase =
		LoginUseCase(scope.get(LoginRepository::class, null))
}
