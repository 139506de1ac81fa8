/*
 * Keeps app settings in a SecurePreferences store named after an instance id, exposing typed
 * getters and setters for credentials, scope and team choice, sort and tab choices, WSUS filters,
 * widget bookkeeping and app settings. Reads go straight to prefs, while every write goes through
 * the single editor built at construction and is flushed with apply(), or with commit() for the K1
 * and system-count keys. FiltersState and AppSettings are kept as Gson JSON strings and fall back
 * to a default or null when they cannot be read. Widget ids live in ';'-separated "type,id"
 * strings that the add and remove methods rebuild in full. Three callbackFlows register change
 * listeners on prefs, emit the current value at once and unregister when collection ends.
 */
package com.prilatix.preferences

import android.content.Context
import android.text.TextUtils
import app.data.SizeClass
import app.socket.AllSystemsScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.prilatix.data.types.actions.AppSettings
import com.prilatix.data.types.wsus.WSUSUpdateApprovalState
import com.prilatix.data.types.wsus.WSUSUpdateStatusFilter
import com.prilatix.feature.filters.FiltersState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.Locale
import java.util.UUID

open class AppPreferences(appContext: Context, instanceId: String?) {
    private val gson = Gson()
    /**
     * A null id yields a fresh random UUID, so that instance gets a store name no later instance
     * will match unless the same id is passed in.
     */
    val instanceId: String = instanceId ?: UUID.randomUUID().toString()

    /**
     * The store name is "preferences_" plus the id; for id "abc" the name is "preferences_abc".
     */
    val prefs: SecurePreferences =
        SecurePreferences(appContext, "preferences_${this.instanceId}")
    /**
     * One editor is reused by every setter rather than calling edit() for each write.
     */
    val editor: SecurePreferences.SecureEditor = prefs.edit()


    /**
     * Keys are indexed, e.g. index 2 reads "push_notifications_2"; a missing entry gives "".
     */
    fun getPushNotification(index: Int): String? {
        val name = "push_notifications_$index"
        return prefs.getString(name, "")
    }

    /**
     * Id and title are put in the same edit before one apply(), so getScope and getScopeTitle are
     * updated together.
     */
    fun saveScope(scopeId: Long, scopeName: String?) {
        editor.putLong("scope", scopeId)
        editor.putString("scope_title", scopeName)
        editor.apply()
    }

    /**
     * clearPushNotifications relies on this count to know which indexed keys to remove.
     */
    val pushNotificationsCount: Int
        get() = prefs.getInt("push_notifications_count", 0)

    val isCustomUrl: Boolean
        get() = prefs.getBoolean("customUrl", false)

    fun setSystemsOrGroups(systemsOrGroups: Int) {
        editor.putInt("systemsOrGroups", systemsOrGroups)
        editor.apply()
    }

    val systemsOrGroups: Int
        get() = prefs.getInt("systemsOrGroups", 0)

    val chatName: String?
        get() = prefs.getString("chatname", null)

    val devName: String?
        get() = prefs.getString("devname", null)
    /**
     * The stored name is trimmed on write by saveCredentials and is lowercased only here with the
     * default locale, e.g. " Admin " reads as "admin".
     */
    val normalizedUsername: String?
        get() {
            return prefs.getString("username", null)?.trim()?.lowercase(Locale.getDefault())
        }

    val password: String?
        get() = prefs.getString("password", null)

    /**
     * A null stored value is read as "". The JvmName renames the generated setter so it does not
     * clash on the JVM with the explicit setK1UiUsername method, which it calls.
     */
    var k1UiUsername: String
        get() = prefs.getString("k1_ui_username", "") ?: ""
        @JvmName("putK1UiUsername") set(value) = setK1UiUsername(value)

    var k1UniqueId: String?
        get() = prefs.getString("k1_unique_id", "")
        @JvmName("putK1UniqueId") set(value) = setK1UniqueId(value)

    var lastK1TokenUpdateTime: Long
        get() = prefs.getLong("key_last_k1_token_update_time", 0)
        @JvmName("putLastK1TokenUpdateTime") set(value) = setLastK1TokenUpdateTime(value)

    /**
     * Writing this property goes through setUrlValue, so the value is trimmed before it is stored.
     */
    var urlValue: String
        get() = prefs.getString("urlValue", "")!!
        @JvmName("putUrlValue") set(value) = setUrlValue(value)

    val sendFileEmail: String?
        get() = prefs.getString("sendfileemail", null)

    val sendReportEmail: String?
        get() = prefs.getString("sendreportemail", null)
    /**
     * -1 is returned when no sort choice has been saved.
     */
    val sortBy: Int
        get() = prefs.getInt("sortBy", -1)
    val notificationsSortBy: Int
        get() = prefs.getInt("notificationsSortBy", -1)

    fun savePushNotification(index: Int, guid: String?) {
        val name = "push_notifications_$index"
        editor.putString(name, guid)
        editor.apply()
    }

    fun removePushNotification(index: Int) {
        val name = "push_notifications_$index"
        editor.remove(name)
        editor.apply()
    }

    /**
     * Only indices 0 until the stored count are removed; with a count of 3 that is keys _0, _1 and
     * _2, and any key at index 3 or above is left in place.
     */
    fun clearPushNotifications() {
        val count = pushNotificationsCount
        for (i in 0 until count) {
            val name = "push_notifications_$i"
            editor.remove(name)
        }
        editor.remove("push_notifications_count")
        editor.apply()
    }

    fun setPushNotificationsCount(pushNotificationsCount: Int) {
        editor.putInt("push_notifications_count", pushNotificationsCount)
        editor.apply()
    }


    fun setPassword(password: String?) {
        editor.putString("password", password)
        editor.apply()
    }



    /**
     * Unlike most setters here, this one and setK1UiUsername end with commit() instead of apply().
     */
    fun setK1UniqueId(k1UniqueId: String?) {
        editor.putString("k1_unique_id", k1UniqueId)
        editor.commit()
    }

    fun setK1UiUsername(k1UiUsername: String?) {
        editor.putString("k1_ui_username", k1UiUsername)
        editor.commit()
    }

    fun setUrlValue(urlValue: String?) {
        // " host.example " is stored as "host.example"; null stays null.
        val normalizedUrl = if (urlValue != null) urlValue.trim() else null
        editor.putString("urlValue", normalizedUrl)
        editor.apply()
    }

    fun setSendFileEmail(sendFileEmail: String?) {
        editor.putString("sendfileemail", sendFileEmail)
        editor.apply()
    }

    fun setSendReportEmail(sendReportEmail: String?) {
        editor.putString("sendreportemail", sendReportEmail)
        editor.apply()
    }

    fun setSortBy(sortBy: Int) {
        editor.putInt("sortBy", sortBy)
        editor.apply()
    }

    fun setNotificationsSortBy(notificationsSortBy: Int) {
        editor.putInt("notificationsSortBy", notificationsSortBy)
        editor.apply()
    }

    fun setLastK1TokenUpdateTime(lastK1TokenUpdateTime: Long) {
        editor.putLong("key_last_k1_token_update_time", lastK1TokenUpdateTime)
        editor.apply()
    }

    val vmwareAlarmsSelectedTab: Int
        get() = prefs.getInt("vmware_alarms_selected_tab", 0)

    fun setVmwareAlarmsSelectedTab(vmwareAlarmsSelectedTab: Int) {
        editor.putInt("vmware_alarms_selected_tab", vmwareAlarmsSelectedTab)
        editor.apply()
    }

    /**
     * The default here is tab 1, while the VMware alarms tab defaults to 0.
     */
    val eventsSelectedTab: Int
        get() = prefs.getInt("eventsSelectedTab", 1)

    fun setEventsSelectedTab(eventsSelectedTab: Int) {
        editor.putInt("eventsSelectedTab", eventsSelectedTab)
        editor.apply()
    }

    /**
     * Both a missing key and JSON that Gson cannot parse give a fresh default FiltersState.
     */
    val filtersState: FiltersState
        get() {
            val filtersStateString = prefs.getString("filters_state", null)
            return if (filtersStateString != null) {
                (try {
                    gson.fromJson(filtersStateString, FiltersState::class.java)
                } catch (e: Exception) {
                    FiltersState()
                })!!
            } else FiltersState()
        }

    /**
     * Enum choices are stored by ordinal, so reordering WSUSUpdateStatusFilter or
     * WSUSUpdateApprovalState constants changes what saved values mean.
     */
    val wsusUpdatesFilter: Int
        get() = prefs.getInt(
            "wsus_updates_filter",
            WSUSUpdateStatusFilter.FailedOrNeeded.ordinal
        )

    val wsusComputerFilter: Int
        get() = prefs.getInt(
            "wsus_computer_filter",
            WSUSUpdateStatusFilter.FailedOrNeeded.ordinal
        )
    val wsusUpdatesApproval: Int
        get() = prefs.getInt(
            "wsus_updates_approval",
            WSUSUpdateApprovalState.Unapproved.ordinal
        )

    /**
     * -1 is returned when no preset has been saved.
     */
    val wsusUpdatesSearchPreset: Int
        get() = prefs.getInt("wsus_updates_search_preset", -1)

    fun setWsusUpdatesFilter(value: Int) {
        editor.putInt("wsus_updates_filter", value)
        editor.apply()
    }

    fun setWsusComputerFilter(value: Int) {
        editor.putInt("wsus_computer_filter", value)
        editor.apply()
    }

    fun setWsusUpdatesApproval(value: Int) {
        editor.putInt("wsus_updates_approval", value)
        editor.apply()
    }

    fun setWsusUpdatesSearchPreset(value: Int) {
        editor.putInt("wsus_updates_search_preset", value)
        editor.apply()
    }

    /**
     * Passing null removes the key, so the next read of filtersState returns the default
     * FiltersState.
     */
    fun setFiltersState(value: FiltersState?) {
        val key = "filters_state"
        if (value != null) {
            val json = gson.toJson(value)
            editor.putString(key, json)
            editor.apply()
        } else {
            editor.remove(key)
            editor.apply()
        }
    }

    /**
     * Writes the AllSystemsScope id and name, the same values getScope and getScopeTitle return
     * when nothing is stored.
     */
    fun resetScope() {
        saveScope(AllSystemsScope.allSystems.id, AllSystemsScope.allSystems.name)
    }

    /**
     * The username is trimmed but the URL is not, unlike setUrlValue. customUrl is set to true on
     * every call, and a null urlValue keeps whatever URL was stored before.
     */
    fun saveCredentials(username: String?, password: String?, urlValue: String?) {
        val normalizedUsername = if (username != null) username.trim() else null
        editor.putString("username", normalizedUsername)
        editor.putString("password", password)
        editor.putBoolean("customUrl", true)
        if (urlValue != null) {
            editor.putString("urlValue", urlValue)
        }
        editor.apply()
    }

    // Entries are stored as "type,id" pairs separated by ';'
    fun addSystemId(widgetSizeType: SizeClass, id: Int) {
        // The new pair is appended after a ';' unless the list is empty; with "X,1" stored, adding
        // type X with id 2 gives "X,1;X,2". The type is written through its toString(), while the
        // remove methods compare against its name.
        val ids = prefs.getString("KEY_SYSTEM_IDS", "")
        val newTag = ids + (if (ids!!.isEmpty()) "" else ";") + widgetSizeType + "," + id
        editor.putString("KEY_SYSTEM_IDS", newTag)
        editor.apply()
    }

    fun removeSystemIds(widgetSizeType: SizeClass, id: Int) {
        val before = prefs.getString("KEY_SYSTEM_IDS", "")
        var newContent = ""
        // An empty stored list splits to one empty string, which dropLastWhile removes, so the
        // loop does not run and "" is written back.
        val tags = before!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (tag in tags) {
            val tagContent = tag.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A tag is kept unless both its type name and its id match, so every duplicate of the
            // pair goes; removing (X,1) from "X,1;Y,1;X,1" leaves "Y,1".
            if (tagContent[0] != widgetSizeType.name || tagContent[1] != id.toString()) {
                newContent += (if (TextUtils.isEmpty(newContent)) "" else ";") + tag
            }
        }
        editor.putString("KEY_SYSTEM_IDS", newContent)
        editor.apply()
    }

    fun removeSystemIdsOfType(widgetSizeType: SizeClass) {
        val before = prefs.getString("KEY_SYSTEM_IDS", "")
        var newContent = ""
        val tags = before!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (tag in tags) {
            val tagContent = tag.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Tags are kept only when their type differs; from "X,1;X,2;Y,1", removing type X
            // leaves "Y,1".
            if (tagContent[0] != widgetSizeType.name) {
                newContent += (if (TextUtils.isEmpty(newContent)) "" else ";") + tag
            }
        }
        editor.putString("KEY_SYSTEM_IDS", newContent)
        editor.apply()
    }

    /**
     * Chart widget ids use the same "type,id" format as system ids, under their own key.
     */
    fun addChartId(widgetSizeType: SizeClass, id: Int) {
        val ids = prefs.getString("KEY_CHARTS_IDS", "")
        val newTag = ids + (if (ids!!.length == 0) "" else ";") + widgetSizeType + "," + id
        editor.putString("KEY_CHARTS_IDS", newTag)
        editor.apply()
    }

    /**
     * Works like removeSystemIds on the chart id list.
     */
    fun removeChartIds(widgetSizeType: SizeClass, id: Int) {
        val before = prefs.getString("KEY_CHARTS_IDS", "")
        var newContent = ""
        val tags = before!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (tag in tags) {
            val tagContent = tag.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (tagContent[0] != widgetSizeType.name || tagContent[1] != id.toString()) {
                newContent += (if (TextUtils.isEmpty(newContent)) "" else ";") + tag
            }
        }
        editor.putString("KEY_CHARTS_IDS", newContent)
        editor.apply()
    }

    /**
     * Works like removeSystemIdsOfType on the chart id list.
     */
    fun removeChartIdsOfType(widgetSizeType: SizeClass) {
        val before = prefs.getString("KEY_CHARTS_IDS", "")
        var newContent = ""
        val tags = before!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (tag in tags) {
            val tagContent = tag.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (tagContent[0] != widgetSizeType.name) {
                newContent += (if (TextUtils.isEmpty(newContent)) "" else ";") + tag
            }
        }
        editor.putString("KEY_CHARTS_IDS", newContent)
        editor.apply()
    }

    val chartsIds: String
        get() = prefs.getString("KEY_CHARTS_IDS", "") ?: ""

    val jsonNotifications: String?
        get() = prefs.getString("KEY_JSON_NOTIFICATIONS", "")

    val systemIds: String?
        get() {
            val systemIds = prefs.getString("KEY_SYSTEM_IDS", "")
            return systemIds
        }

    fun getSystemWidgetData(widgetSizeType: SizeClass, widgetId: Int): String {
        // The key joins prefix, type name and widget id with no separator, e.g. type X and id 12
        // give "KEY_SYSTEM_WIDGET_DATAX12". A missing entry reads as "".
        val jsonKey = "KEY_SYSTEM_WIDGET_DATA" + widgetSizeType.name + widgetId
        return prefs.getString(jsonKey, "") ?: ""
    }

    fun saveSystemWidgetData(data: String?, widgetSizeType: SizeClass, widgetId: Int) {
        val jsonKey = "KEY_SYSTEM_WIDGET_DATA" + widgetSizeType.name + widgetId

        editor.putString(jsonKey, data)
        editor.apply()
    }

    fun getChartWidgetData(widgetSizeType: SizeClass, widgetId: Int): String? {
        // Uses the same key scheme as the system widget data, under a chart prefix.
        val jsonKey = "KEY_CHART_WIDGET_DATA" + widgetSizeType.name + widgetId

        return prefs.getString(jsonKey, "")
    }

    fun saveChartWidgetData(data: String?, widgetSizeType: SizeClass, widgetId: Int) {
        val jsonKey = "KEY_CHART_WIDGET_DATA" + widgetSizeType.name + widgetId

        editor.putString(jsonKey, data)
        editor.apply()
    }

    /**
     * The three system-count setters write with commit() rather than apply().
     */
    fun setOnlineSystemsCount(count: Int) {
        editor.putInt("KEY_ONLINE_SYSTEMS_COUNT", count)
        editor.commit()
    }

    fun setOfflineCount(count: Int) {
        editor.putInt("KEY_OFFLINE_SYSTEMS_COUNT", count)
        editor.commit()
    }

    fun setSystemsCount(count: Int) {
        editor.putInt("KEY_SYSTEMS_COUNT", count)
        editor.commit()
    }


    /**
     * Returns null both when the key is absent and when parsing fails; a parse failure is printed
     * and recorded in Crashlytics first.
     */
    fun getAppSettings(): AppSettings? {
        if (!prefs.contains("key_app_settings")) {
            return null
        }

        return try {
            val json = prefs.getString("key_app_settings", null)
            gson.fromJson(json, AppSettings::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Null removes the key, the same effect as clearAppSettings.
     */
    fun setAppSettings(settings: AppSettings?) {
        if (settings == null) {
            editor.remove("key_app_settings")
            editor.apply()
            return
        }
        val json = gson.toJson(settings)
        editor.putString("key_app_settings", json)
        editor.apply()
    }

    fun clearAppSettings() {
        editor.remove("key_app_settings")
        editor.apply()
    }

    fun matchesPreference(key: String?, startsWith: String?): Boolean {
        return prefs.keyMatches(key, startsWith)
    }

    val automationTaskSystemSort: Int
        get() = prefs.getInt("automation-task-system-sort", 0)

    fun setAutomationTaskSystemSort(automationTaskSystemSort: Int) {
        editor.putInt("automation-task-system-sort", automationTaskSystemSort)
        editor.apply()
    }

    val backupJobFilterOrganization: String?
        get() = prefs.getString("key_backup_jobfilter_organization", "")

    fun setBackupJobFilterOrganization(backupJobFilterOrganization: String?) {
        editor.putString("key_backup_jobfilter_organization", backupJobFilterOrganization)
        editor.apply()
    }

    var currentTeam: Int?
        get() {
            // The contains check keeps "no team" (null) apart from a stored team id of 0.
            return if (prefs.contains("current_team")) prefs.getInt("current_team", 0) else null
        }
        set(teamId) {
            // Setting null removes the key, so the getter returns null again.
            if (teamId != null) {
                editor.putInt("current_team", teamId)
                editor.apply()
            } else {
                editor.remove("current_team")
                editor.apply()
            }
        }

    fun getCustomLogo(): String? {
        return prefs.getString("custom_logo", null)
    }

    fun getCustomLogoVersion(): Int {
        return prefs.getInt("custom_logo_version", 0)
    }

    /**
     * The version is always stored; a version above 0 stores the logo, otherwise any stored logo
     * is removed. For example, setCustomLogo(0, x) leaves version 0 and getCustomLogo returns
     * null.
     */
    fun setCustomLogo(version: Int, logo: String?) {
        editor.putInt("custom_logo_version", version)
        if (version > 0) {
            editor.putString("custom_logo", logo)
        } else if (prefs.contains("custom_logo")) {
            editor.remove("custom_logo")
        }
        editor.apply()
    }
    
    fun isLoginExpired(): Boolean {
        return prefs.getBoolean("login_expired", false)
    }

    fun setLoginExpired(expired: Boolean) {
        editor.putBoolean("login_expired", expired)
        editor.apply()
    }

    fun isEnableFipsCompliance(): Boolean {
        return prefs.getBoolean("enable_fips_compliance", false)
    }

    fun setEnableFipsCompliance(enable: Boolean) {
        editor.putBoolean("enable_fips_compliance", enable)
        editor.apply()
    }

    /**
     * The flow is built once per instance, but each collector registers its own listener, gets the
     * current scope at once and has its listener unregistered when collection ends.
     */
    val scopeFlow: Flow<Long> = callbackFlow {
        val listener = ScopePreferenceListener(this@AppPreferences, this)
        prefs.registerOnSharedPreferenceChangeListener(listener)
        trySend(getScope())
        awaitClose {
            prefs.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
    /**
     * Falls back to the AllSystemsScope id when no scope has been saved.
     */
    fun getScope(): Long {
        return prefs.getLong("scope", AllSystemsScope.allSystems.id)
    }

    fun getScopeTitle(): String? {
        return prefs.getString("scope_title", AllSystemsScope.allSystems.name)
    }

    /**
     * Emits the current team, null when none is stored, before any change the listener reports.
     */
    val teamIdFlow: Flow<Int?> = callbackFlow {
        val listener = CurrentTeamPreferenceListener(this@AppPreferences, this)
        prefs.registerOnSharedPreferenceChangeListener(listener)
        trySend(currentTeam)
        awaitClose {
            prefs.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    /**
     * Emits the current systemsOrGroups value, 0 when unset, then changes reported by its
     * listener.
     */
    val systemsGroupsTabFlow: Flow<Int> = callbackFlow {
        val listener =
            SystemsOrGroupsPreferenceListener(this@AppPreferences, this)
        prefs.registerOnSharedPreferenceChangeListener(listener)
        trySend(systemsOrGroups)
        awaitClose {
            prefs.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
