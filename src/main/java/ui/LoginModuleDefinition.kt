package ui

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import app.util3.StringResourceProvider
import com.prilatix.feature.login.LoginViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

internal object LoginModuleDefinition : Function1<Module, Unit> {
	override fun invoke(scope: Module) {
		// Bound as StringResourceProvider, so requests for that type get a
		// ContextResourceProvider.
		val contextViewModel = BeanDefinition(
			ScopeRegistry.rootScopeQualifier,
			StringResourceProvider::class,
			null,
			ContextServiceFactory,
			Kind.Singleton
		)
		KoinDefinition(scope, SingleInstanceFactory(contextViewModel).also { scope.indexPrimaryType(it) })

		// Singleton, so every consumer shares one repository and its Context.
		val loginRepository = BeanDefinition(
			ScopeRegistry.rootScopeQualifier,
			LoginRepository::class,
			null,
			LoginRepositoryFactory,
			Kind.Singleton
		)
		KoinDefinition(scope, SingleInstanceFactory(loginRepository).also { scope.indexPrimaryType(it) })

		// Factory kind gives a fresh instance on every resolution.
		val loginViewModel = BeanDefinition(
			ScopeRegistry.rootScopeQualifier,
			LoginViewModel::class,
			null,
			LoginViewModelFactory,
			Kind.Factory
		)
		KoinDefinition(scope, FactoryInstanceFactory(loginViewModel).also { scope.indexPrimaryType(it) })

		val loginUseCase = BeanDefinition(
			ScopeRegistry.rootScopeQualifier,
			LoginUseCase::class,
			null,
			LoginUseCaseFactory,
			Kind.Factory
		)
		KoinDefinition(scope, FactoryInstanceFactory(loginUseCase).also { scope.indexPrimaryType(it) })
	}
}
