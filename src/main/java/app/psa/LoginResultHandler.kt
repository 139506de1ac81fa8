/*
 * Forwards each failure Outcome into the view model's loginResult as an error.
 */
package app.psa

import app.resource.setError
import app.result.Outcome as Failure

class LoginResultHandler(val viewModel: LoginViewModel) : (Failure) -> Unit {

    override fun invoke(it: Failure) {
        viewModel.loginResult.setError(it)
    }
}
