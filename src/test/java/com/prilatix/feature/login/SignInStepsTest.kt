/*
 * Runs the app's sign-in steps against a StandInServer under Robolectric. LoginUseCase asks for a
 * web sign-in page and a unique id, getLoginRequestStatus polls the request, and the account is
 * checked through the ValidateAccount answer. onboardingInstance() starts the server, sets up
 * InstanceManager's onboarding instance and points it at the server. The tests store the unique id
 * on the instance before polling. The error cases compare the Result.Error messages with the app's
 * string resources.
 */
package com.prilatix.feature.login

import android.content.Context
import app.di.Result
import com.prilatix.R
import com.prilatix.preferences.InstanceManager
import com.prilatix.preferences.InstanceSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandInServer
import ui.LoginRepository
import ui.LoginUseCase

/** The sign-in steps of the app (web sign-in request, status poll, account check) and their messages. */
@RunWith(RobolectricTestRunner::class)
class SignInStepsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val repository = LoginRepository(context)
    private lateinit var server: StandInServer

    private fun onboardingInstance(data: String): InstanceSettings {
        server = StandInServer.start(data)
        // InstanceManager is initialised before the onboarding instance is created, and the !!
        // below requires the state flow to hold that instance right afterwards.
        InstanceManager.init(context)
        InstanceManager.initOnboardingInstance()
        // as the sign-in screen does with the server name that the user types
        return InstanceManager.onboardingInstanceStateFlow.value!!.apply { urlValue = server.url() }
    }

    @After
    fun stop() = server.close()

    @Test
    fun theRequestCompletesOnceTheUserSignsInOnTheWebPage() = runBlocking {
        val instance = onboardingInstance(DATA)
        val (loginUrl, uniqueId) = (LoginUseCase(repository).login(instance, server.url()) as Result.Success).data
        assertTrue(loginUrl.startsWith(server.url()))
        // The status calls take the instance, so the unique id is set on it before the first poll.
        instance.k1UniqueId = uniqueId

        // before the user has signed in on the page the request is not complete
        assertEquals(context.getString(R.string.status_not_completed_message),
            (getLoginRequestStatus(repository, instance) as Result.Error).message)

        // The text returned by signing in on the page has to contain a ?message= query.
        assertTrue(StandInServer.signInOnPage(loginUrl, "ann", "pw")!!.contains("?message="))
        val status = (getLoginRequestStatus(repository, instance) as Result.Success).data
        assertEquals("ann", status.authTokenData.authUserName)
        // The token stored as the password is the account's tok-1 from DATA, not the page password
        // pw.
        assertEquals("tok-1", status.authTokenData.password)
    }

    @Test
    fun aRefusedAccountOrAMissingSignInServiceGivesTheAppsMessages() = runBlocking {
        // Replacing the null result makes ValidateAccount answer with Account disabled, which the
        // poll wraps in credentials_validation_error.
        val instance = onboardingInstance(DATA.replace("\"result\": null", "\"result\": \"Account disabled\""))
        val (loginUrl, uniqueId) = (LoginUseCase(repository).login(instance, server.url()) as Result.Success).data
        instance.k1UniqueId = uniqueId
        StandInServer.signInOnPage(loginUrl, "ann", "pw")
        assertEquals(context.getString(R.string.credentials_validation_error, "Account disabled"),
            (getLoginRequestStatus(repository, instance) as Result.Error).message)
        // The first server is closed before the second starts, so stop() only has the new one left
        // to close.
        server.close()

        // A fault on CreateInternalRequest must turn into sso_not_available at the very first
        // step.
        server = StandInServer.start("{\"soap\": {\"CreateInternalRequest\": {\"fault\": \"No single sign-on\"}}}")
        assertEquals(context.getString(R.string.sso_not_available),
            (LoginUseCase(repository).login(instance, server.url()) as Result.Error).message)
    }

    private companion object {
        /**
         * The when clause expects ann with the token tok-1 as AccountPassword, and a null result
         * stands for an accepted account.
         */
        const val DATA = """{"accounts": [{"username": "ann", "password": "pw", "displayName": "Ann", "token": "tok-1"}],
            "soap": {"ValidateAccount": {"when": {"AccountName": "ann", "AccountPassword": "tok-1"}, "result": null}}}"""
    }
}
