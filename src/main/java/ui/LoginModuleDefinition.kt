package ui

import androidx.appcompat.app.v_2
import app.util3.StringResourceProvider
import com.prilatix.feature.login.LoginViewModel
import dn.Function1
import rp.BeanDefinition
import rp.Kind
import rp.KoinDefinition
import up.Module

internal object LoginModuleDefinition : Function1<Module, Unit> {
	override fun invoke(scope: Module) {
		// Bound as StringResourceProvider, so requests for that type get a
		// ContextResourceProvider.
		val contextViewModel = BeanDefinition(
			xp.b_2.a(),
			StringResourceProvider::class,
			null,
			ContextServiceFactory,
			Kind.Singleton
		)
		KoinDefinition(scope, com.google.firebase.f_2.c(contextViewModel, scope))

		// Singleton, so every consumer shares one repository and its Context.
		val loginRepository = BeanDefinition(
			xp.b_2.a(),
			LoginRepository::class,
			null,
			LoginRepositoryFactory,
			Kind.Singleton
		)
		KoinDefinition(scope, com.google.firebase.f_2.c(loginRepository, scope))

		// Factory kind gives a fresh instance on every resolution.
		val loginViewModel = BeanDefinition(
			xp.b_2.a(),
			LoginViewModel::class,
			null,
			LoginViewModelFactory,
			Kind.Factory
		)
		KoinDefinition(scope, v_2.g(loginViewModel, scope))

		val loginUseCase = BeanDefinition(
			xp.b_2.a(),
			LoginUseCase::class,
			null,
			LoginUseCaseFactory,
			Kind.Factory
		)
		KoinDefinition(scope, v_2.g(loginUseCase, scope))
	}
}
