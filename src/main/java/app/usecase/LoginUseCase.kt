/*
 * Checks login credentials against the repository. Blank input returns Empty. It returns Idle when
 * the selected instance already has this username signed in. Otherwise the credential check's
 * answer decides between Failure and success.
 */
package app.usecase

import app.result.Outcome
import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.usecase.UseCaseFailure
import com.prilatix.preferences.InstanceManager
import app.settings.Repository

class LoginUseCase(private val repository: Repository) : JobCanceller<Unit>() {
    /**
     * setCredentials must be called before execute, or this lateinit access throws.
     */
    private lateinit var username: String
    private lateinit var password: String


    override fun execute(): ApiResult<Unit> {
        if (username.isBlank() || password.isBlank()) {
            return UseCaseFailure.of(Outcome.Empty)
        }

        // Already signed in as this user
        InstanceManager.selectedInstance.appSettings?.let { appSettings ->
            if (username == appSettings.psaLoggedInUsername) {
                // Only the username is compared here; the password is not checked on this path.
                return UseCaseFailure.of(Outcome.Idle)
            }
        }

        return if (!repository.checkCredentials(username, password)) {
            UseCaseFailure.of(Outcome.Failure)
        } else {
            ApiResult.Result(Unit)
        }
    }

    fun setCredentials(username: String, password: String) {
        this.username = username
        this.password = password
    }
}
