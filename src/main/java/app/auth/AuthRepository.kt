/*
 * Looks up a named instance, builds a ComputerMonitorClient for it, and turns the client's
 * two-step authentication replies into MFA domain objects. Each call makes a new client, so
 * nothing is kept between calls except the Context. Both methods need the instance name to resolve
 * first.
 */
package app.auth

import android.content.Context
import app.remote.ComputerMonitorClient
import com.prilatix.mvvm.core.interactor.exception.DataNotAvailableException
import com.prilatix.mvvm.core.interactor.exception.ProcessSybeFenException
import com.prilatix.preferences.InstanceManager
import mfa.MFAAuthorizationDomain
import mfa.MfaRepository
import mfa.MFARequestInfoDomain

class AuthRepository(private val context: Context) : MfaRepository {

    override fun fetchRequestInfo(instanceName: String, jwt: String): MFARequestInfoDomain {
        val instance = InstanceManager.getInstanceByName(instanceName) ?: throw DataNotAvailableException("Instance name not found")
        val client = ComputerMonitorClient(context, instance)
        // A null reply throws the client's recorded lastException when there is one, otherwise a
        // plain DataNotAvailableException.
        val info = client.getTwoStepAuthenticationRequestInformation(instanceName, jwt)
            ?: throw client.lastException ?: DataNotAvailableException()
        // A missing location, latitude or longitude becomes -1f, so a reply with no location
        // yields coordinates (-1f, -1f) instead of null.
        return MFARequestInfoDomain(
            info.description,
            info.isShowLocation,
            info.approved,
            info.isLegacyRequest,
            info.location?.latitude?.toFloat() ?: -1f,
            info.location?.longitude?.toFloat() ?: -1f
        )
    }

    override fun fetchAuthorization(
        instanceName: String,
        jwt: String,
        approve: Boolean
    ): MFAAuthorizationDomain {
        // Every failure here surfaces as ProcessSybeFenException, and the client's last
        // exception is not used.
        val instance = InstanceManager.getInstanceByName(instanceName) ?: throw ProcessSybeFenException("Instance name not found")
        val client = ComputerMonitorClient(context, instance)
        val result = client.processPushTwoStepAuthentication(instanceName, jwt, approve)
            ?: throw ProcessSybeFenException()
        // A null authorizationResult throws NullPointerException here, while a null legacy message
        // is passed on as an empty string.
        return MFAAuthorizationDomain(result.authorizationResult!!, result.legacyAuthorizationMessage ?: "")
    }
}
