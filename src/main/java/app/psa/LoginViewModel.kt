package app.psa

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import app.resource.setLoading
import app.usecase.LoginUseCase
import app.usecase.ValidateLoginUseCase

/**
 * The PSA sign-in: login checks the entered username and password, retry checks the sign-in
 * already stored. Both publish their outcome to loginResult.
 */
class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    private val validateLoginUseCase: ValidateLoginUseCase,
) : ViewModel() {
    val loginResult = MutableLiveData<Resource<Unit>>()

    fun login(username: String, password: String) {
        loginResult.setLoading()
        loginUseCase.setCredentials(username, password)
        loginUseCase.execute { it.fold(LoginResultHandler(this), LoginSuccessHandler(this)) }
    }

    fun retry() {
        loginResult.setLoading()
        validateLoginUseCase.execute { it.fold(LoginResultHandler(this), LoginSuccessHandler(this)) }
    }
}
