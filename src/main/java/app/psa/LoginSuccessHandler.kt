/*
 * Marks the view model's loginResult as a success whenever it is invoked with Unit.
 */
package app.psa

import app.resource.setSuccess

class LoginSuccessHandler(val viewModel: LoginViewModel) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        viewModel.loginResult.setSuccess(it)
    }
}
