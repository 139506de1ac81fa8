/*
 * Requests a login session from the remote monitoring client and turns the outcome into a Result
 * holding the login URL and unique id. All network work runs on the IO dispatcher, and every
 * failure path, thrown exceptions included, ends as Result.Error with a localized message.
 */
package ui

import app.di.Result
import app.remote.ComputerMonitorClient
import com.prilatix.R
import com.prilatix.preferences.InstanceSettings
import org.ksoap2.SoapFault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginUseCase(private val loginRepository: LoginRepository) {

	suspend fun login(
		instance: InstanceSettings,
		ssoServer: String?,
	): Result<Pair<String, String>> {

		return withContext(Dispatchers.IO) {
			try {
				val client = ComputerMonitorClient(loginRepository.context, instance)
				// Sets a URL on the client class rather than the instance; a null ssoServer falls
				// back to the instance's own URL.
				ComputerMonitorClient.setSsoServerUrl(ssoServer ?: instance.urlValue)
				val session = client.createInternalRequest()

				// A SOAP fault recorded on the client counts as unavailable even when a session
				// object came back.
				if (session == null || (client.lastException is SoapFault)) {
					val reason = loginRepository.context.getString(R.string.sso_not_available)
					return@withContext Result.Error(reason)
				}

				if (session.uniqueId.isNullOrEmpty()) {
					val reason = loginRepository.context.getString(R.string.unique_id_undefined_error)
					return@withContext Result.Error(reason)
				}

				if (session.IsError) {
					val reason = session.ErrorMessage
						?: loginRepository.context.getString(R.string.unknown_error)
					return@withContext Result.Error(reason)
				}

				return@withContext Result.Success(
					Pair(session.loginUrl, session.uniqueId)
				)
			} catch (e: Exception) {
				val reason = e.localizedMessage
					?: loginRepository.context.getString(R.string.unknown_error)
				return@withContext Result.Error(reason)
			}
		}
	}
}
