/*
 * Holds login screen state: a loading flag, an error message, and a navigation target with four
 * possible destinations, where WebView carries the login URL.
 */
package com.prilatix.feature.login

data class LoginUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val navigateTo: LoginNavigation? = null,
) {
    sealed class LoginNavigation {
        data object Welcome : LoginNavigation()
        data object EnterInstance : LoginNavigation()
        data class WebView(val loginUrl: String) : LoginNavigation()
        data object Complete : LoginNavigation()
    }
}
