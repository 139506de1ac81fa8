package ui

import app.util3.StringResourceProvider
import com.prilatix.feature.login.LoginViewModel
import org.koin.core.module.Module

internal object LoginModuleDefinition : Function1<Module, Unit> {
	override fun invoke(scope: Module) {
		// Bound as StringResourceProvider, so requests for that type get a
		// ContextResourceProvider.
		scope.single<StringResourceProvider>(definition = ContextServiceFactory)

		// Singleton, so every consumer shares one repository and its Context.
		scope.single<LoginRepository>(definition = LoginRepositoryFactory)

		// Factory kind gives a fresh instance on every resolution.
		scope.factory<LoginViewModel>(definition = LoginViewModelFactory)

		scope.factory<LoginUseCase>(definition = LoginUseCaseFactory)
	}
}
