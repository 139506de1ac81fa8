/*
 * Drives login for a monitoring instance. initialize picks the settings to work on.
 * submitInstanceName, or the setup path, asks the login use case for a login URL and opens a
 * WebView. login then confirms the request, stores credentials, registers the device and marks the
 * app logged in. Results reach the screen only through the uiState StateFlow. initialize must run
 * before calls that read settings, and every request cancels the previous loginJob before
 * launching.
 */
package com.prilatix.feature.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.types.sso.AuthTokenData
import com.prilatix.preferences.InstanceManager
import com.prilatix.preferences.InstanceSettings
import app.di.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.remote.ComputerMonitorClient
import ui.LoginRepository
import ui.LoginUseCase
import app.feature.main.RegisterDeviceRepository
import app.util3.StringResourceProvider

class LoginViewModel(
    private val loginRepository: LoginRepository,
    private val registerDeviceRepository: RegisterDeviceRepository,
    private val createLoginRequestUseCase: LoginUseCase,
    private val resourceProvider: StringResourceProvider,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so fields that aren't named keep their values.
     */
    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * Set once by initialize; getInstanceName is the only reader that checks it and returns an
     * empty string before then.
     */
    private lateinit var settings: InstanceSettings

    fun getInstanceName(): String = if (::settings.isInitialized) settings.urlValue else ""

    /**
     * True when settings came from the selected instance; login uses it to skip finishOnboarding.
     */
    private var isInstanceSetup = false
    /**
     * Replaced by each new request and cancelled by cancelLogin.
     */
    private var loginJob: Job? = null

    fun initialize(enterInstance: Boolean, setupInstance: Boolean) {
        // Repeat calls return at once, keeping the first settings and not relaunching a request.
        if (::settings.isInitialized) return
        isInstanceSetup = setupInstance
        // Either branch throws if the chosen state flow holds null; the onboarding branch creates
        // its instance just before reading.
        settings = if (setupInstance) {
            InstanceManager.selectedInstanceStateFlow.value!!
        } else {
            InstanceManager.initOnboardingInstance()
            InstanceManager.onboardingInstanceStateFlow.value!!
        }
        if (setupInstance) {
            val url = settings.urlValue
            loginJob?.cancel()
            // An existing instance already has a url, so it goes straight to the login use case
            // without the instance-name screen.
            loginJob = viewModelScope.launch {
                _uiState.update { it.copy(isLoading = true, errorMessage = null) }
                val result = createLoginRequestUseCase.login(settings, url)
                when (result) {
                    is Result.Error -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                    is Result.Success -> {
                        // The k1UniqueId is stored because getLoginRequestStatus reads it later to
                        // query the request status.
                        val (loginUrl, uniqueId) = result.data ?: return@launch
                        settings.k1UniqueId = uniqueId
                        _uiState.update { it.copy(isLoading = false, navigateTo = LoginUiState.LoginNavigation.WebView(loginUrl)) }
                    }
                }
            }
        } else {
            // A new instance starts no request; the screen goes to EnterInstance when asked,
            // otherwise to Welcome.
            _uiState.update { it.copy(navigateTo = if (enterInstance) LoginUiState.LoginNavigation.EnterInstance else LoginUiState.LoginNavigation.Welcome) }
        }
    }

    fun login() {
        loginJob?.cancel()
        loginJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            // Runs on Dispatchers.IO; exceptions there already come back as Result.Error, so no
            // try is needed here.
            val result = withContext(Dispatchers.IO) {
                getLoginRequestStatus(loginRepository, settings)
            }
            when (result) {
                is Result.Error -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Success -> {
                    // getLoginRequestStatus returns Success only after checking authTokenData is
                    // non-null, so this block runs on each success.
                    result.data.authTokenData?.let {
                        saveAuthToken(it)

                        // Only an onboarding instance needs finishing; a set-up instance already
                        // exists.
                        if (!isInstanceSetup) {
                            InstanceManager.finishOnboarding()
                        }

                        // The push token may be absent; null is passed to registration as is.
                        val pushPrefs = PcMonitorApp.getPreferences().sharedPreferences
                        val registerResult = registerDeviceRepository.registerMobileDevice(
                            settings,
                            pushPrefs.getString("devicePushToken", null)
                        )

                        // A failed registration doesn't stop login; the instance id goes to
                        // InstanceManager.registerDevice instead.
                        if (registerResult is Result.Error) {
                            InstanceManager.registerDevice(settings.instanceId)
                        }

                        PcMonitorApp.getPreferences().setLoggedIn(true)
                    }
                    _uiState.update { it.copy(isLoading = false, navigateTo = LoginUiState.LoginNavigation.Complete) }
                }
            }
        }
    }

    /**
     * Stores the display name, the update time in epoch milliseconds and credentials tied to the
     * SSO server URL, then clears loginExpired.
     */
    private fun saveAuthToken(authTokenData: AuthTokenData) {
        settings.k1UiUsername = authTokenData.displayUserName
        settings.lastK1TokenUpdateTime = System.currentTimeMillis()
        settings.saveCredentials(
            authTokenData.authUserName,
            authTokenData.password,
            ComputerMonitorClient.getSsoServerUrl()
        )
        settings.loginExpired = false
    }

    fun dismissError() = _uiState.update { it.copy(errorMessage = null) }
    fun dismissLoading() = _uiState.update { it.copy(isLoading = false) }
    /**
     * Called once the screen has acted on navigateTo, so the destination isn't handled twice.
     */
    fun dismissNavigation() = _uiState.update { it.copy(navigateTo = null, isLoading = false) }

    fun submitInstanceName(instanceName: String) {
        // Format is checked before uniqueness; the first failing check supplies the message and no
        // request starts.
        val validationError = when {
            !instanceNamePattern.matches(instanceName) ->
                resourceProvider.getString(R.string.incorrect_instance_name)
            InstanceManager.getInstanceByName(instanceName) != null ->
                resourceProvider.getString(R.string.error_instance_already_present)
            else -> null
        }
        if (validationError != null) {
            _uiState.update { it.copy(errorMessage = validationError) }
            return
        }
        // Saved before the request, so the name stays in settings even if the request fails.
        settings.urlValue = instanceName
        loginJob?.cancel()
        loginJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            val result = createLoginRequestUseCase.login(settings, instanceName)
            when (result) {
                is Result.Error -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Success -> {
                    val (loginUrl, uniqueId) = result.data ?: return@launch
                    settings.k1UniqueId = uniqueId
                    _uiState.update { it.copy(isLoading = false, navigateTo = LoginUiState.LoginNavigation.WebView(loginUrl)) }
                }
            }
        }
    }

    /**
     * Reuses Complete to leave the login screens after deleting the instance.
     */
    fun signOut() {
        InstanceManager.deleteInstance(settings.instanceId)
        _uiState.update { it.copy(navigateTo = LoginUiState.LoginNavigation.Complete) }
    }

    /**
     * errorMessage and navigateTo are left as they are; only loading is reset.
     */
    fun cancelLogin() {
        loginJob?.cancel()
        _uiState.update { it.copy(isLoading = false) }
    }

    fun startLoading() = _uiState.update { it.copy(isLoading = true) }
    fun navigateToEnterInstance() = _uiState.update { it.copy(navigateTo = LoginUiState.LoginNavigation.EnterInstance) }

    companion object {
        /**
         * Hostname-style check: the whole string is 1 to 255 chars, made of at least two
         * dot-separated labels of 1 to 63 letters, digits or hyphens, each starting and ending
         * with a letter or digit. "monitor.example.com" passes, "monitor" fails for lacking a dot,
         * and "-a.com" fails on its leading hyphen.
         */
        private val instanceNamePattern = Regex("^(?=.{1,255}$)[a-zA-Z0-9]([-a-zA-Z0-9]{0,61}[a-zA-Z0-9])?(\\.[a-zA-Z0-9]([-a-zA-Z0-9]{0,61}[a-zA-Z0-9])?)+$")
    }
}
