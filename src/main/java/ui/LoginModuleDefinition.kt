/*
 * Registers the login feature's Koin bindings: the string resource provider and repository as
 * singletons, while the view model and use case are rebuilt on each request.
 */
package ui

import app.util3.StringResourceProvider
import com.prilatix.feature.login.LoginViewModel
import org.koin.core.module.Module

internal object LoginModuleDefinition : (Module) -> Unit {
	override fun invoke(scope: Module) {
		scope.single<StringResourceProvider>(definition = ContextServiceFactory)

		scope.single(definition = LoginRepositoryFactory)

		scope.factory(definition = LoginViewModelFactory)

		scope.factory(definition = LoginUseCaseFactory)
	}
}
