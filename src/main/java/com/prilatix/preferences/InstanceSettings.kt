package com.prilatix.preferences

import android.content.Context
import com.prilatix.data.types.actions.AppSettings

/**
 * The settings of one account instance (one server), kept in its own "preferences_<id>" store.
 * The instance is known by its server address, urlValue: its name, and the base URL whose
 * services UrlScopes builds ("https://<host>/webapi/" for a bare host, the address as given when
 * it carries its own scheme).
 */
class InstanceSettings(context: Context, instanceId: String?) : AppPreferences(context, instanceId) {
    val id: String
        get() = instanceId

    val name: String
        get() = urlValue

    val url: String
        get() = urlValue

    val baseUrl: String
        get() = urlValue

    val preferences: SecurePreferences
        get() = prefs

    var teamId: Int?
        get() = currentTeam
        set(value) {
            currentTeam = value
        }

    var loginExpired: Boolean
        @JvmName("loginExpired") get() = isLoginExpired()
        @JvmName("putLoginExpired") set(value) = setLoginExpired(value)

    val appSettings: AppSettings?
        @JvmName("appSettings") get() = getAppSettings()

    val scopeTitle: String?
        @JvmName("scopeTitle") get() = getScopeTitle()

    val customLogoVersion: Int
        @JvmName("customLogoVersion") get() = getCustomLogoVersion()

    val isEnableFipsCompliance: Boolean
        @JvmName("enableFipsCompliance") get() = isEnableFipsCompliance()

    val notificationSortOrder: Int
        get() = notificationsSortBy

    fun getWidgetNotifications(): String? = jsonNotifications

    fun isChangedKey(key: String?, name: String?): Boolean = matchesPreference(key, name)

    fun save() = editor.apply()

    val username: String?
        get() = normalizedUsername

    val customUrl: Boolean
        get() = isCustomUrl
}
