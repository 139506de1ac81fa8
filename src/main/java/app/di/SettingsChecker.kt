/*
 * Reports whether the instance stored under baseUrl has FIPS compliance enabled, or false when no
 * such instance exists.
 */
package app.di

import com.prilatix.preferences.InstanceManager

class SettingsChecker(private val baseUrl: String) {
    fun isEnabled(): Boolean {
        return InstanceManager.getInstanceByName(baseUrl)?.isEnableFipsCompliance() ?: false
    }
}
