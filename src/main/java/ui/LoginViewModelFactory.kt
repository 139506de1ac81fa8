/*
 * Koin definition assembling a LoginViewModel from four dependencies resolved in the same scope;
 * RegisterDeviceRepository is not bound by the login module, so another loaded module has to
 * provide it.
 */
package ui

import app.feature.main.RegisterDeviceRepository
import app.util3.StringResourceProvider
import com.prilatix.feature.login.LoginViewModel
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelFactory : Function2<Scope, ParametersHolder, LoginViewModel> {
	override fun invoke(scope: Scope, instanceContext: ParametersHolder): LoginViewModel =
		LoginViewModel(
			scope.get(LoginRepository::class, null),
			scope.get(RegisterDeviceRepository::class, null),
			scope.get(LoginUseCase::class, null),
			scope.get(StringResourceProvider::class, null),
		)
}
