/*
 * Asks the monitor server for the status of the login request identified by the instance's
 * k1UniqueId. Only when the status is Completed does it check the returned credentials against the
 * SSO server and return the response as Success. Every other outcome, including any exception
 * thrown here, becomes a Result.Error with a localized message.
 */
package com.prilatix.feature.login

import com.prilatix.R
import com.prilatix.data.types.sso.AuthTokenData
import com.prilatix.data.types.sso.InternalRequestStatusResponse
import com.prilatix.preferences.InstanceSettings
import app.di.Result
import app.remote.ComputerMonitorClient
import ui.LoginRepository

suspend fun getLoginRequestStatus(loginRepository: LoginRepository, instanceSettings: InstanceSettings): Result<InternalRequestStatusResponse> {
    return try {
        val client = ComputerMonitorClient(loginRepository.context, instanceSettings)
        val statusResult = client.getInternalRequestStatus(instanceSettings.k1UniqueId)
        // A null response falls into the else branch too, so it gives the not-completed message.
        if (statusResult?.Status == "Completed") {
            val authTokenData: AuthTokenData? = statusResult.authTokenData

            if (authTokenData == null) {
                return Result.Error(loginRepository.context.getString(R.string.auth_response_empty_error))
            }

            // validateAccount signals success with null; any non-null string is shown as the error
            // detail.
            val errorMessage: String? =
                client.validateAccount(authTokenData.authUserName, authTokenData.password, ComputerMonitorClient.getSsoServerUrl())

            if (errorMessage != null) {
                return Result.Error(loginRepository.context.getString(R.string.credentials_validation_error, errorMessage))
            }

            return Result.Success(statusResult)
        } else {
            return Result.Error(loginRepository.context.getString(R.string.status_not_completed_message))
        }

    } catch (ex: Exception) {
        // Used when the exception carries no localized message.
        return Result.Error(ex.localizedMessage ?: loginRepository.context.getString(R.string.unknown_error))
    }
}
