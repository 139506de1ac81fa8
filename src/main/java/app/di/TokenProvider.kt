/*
 * Gives the password of the instance stored under baseUrl as the token, or null when there is
 * none.
 */
package app.di

import com.prilatix.preferences.InstanceManager

class TokenProvider(private val baseUrl: String) {
    fun getToken(): String? {
        return InstanceManager.getInstanceByName(baseUrl)?.password
    }
}
