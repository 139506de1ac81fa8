package app.psa

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import app.resource.setLoading
import app.usecase.ClearTicketsUseCase
import app.usecase.LoginUseCase

/**
 * The PSA sign-in: login checks the entered username and password, removeAccess removes the
 * sign-in already stored (RemovePsaAccess). Both publish their outcome to loginResult.
 */
class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    private val removeAccessUseCase: ClearTicketsUseCase,
) : ViewModel() {
    val loginResult = MutableLiveData<Resource<Unit>>()

    fun login(username: String, password: String) {
        loginResult.setLoading()
        loginUseCase.setCredentials(username, password)
        loginUseCase.execute { it.fold(LoginResultHandler(this), LoginSuccessHandler(this)) }
    }

    fun removeAccess() {
        loginResult.setLoading()
        removeAccessUseCase.execute { it.fold(LoginResultHandler(this), LoginSuccessHandler(this)) }
    }
}
