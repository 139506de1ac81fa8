package com.prilatix.preferences

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import java.util.UUID

/**
 * Moves known account keys from the shared SecurePreferences into a new instance file named by a
 * random UUID.
 */
object PreferencesMigration {
    // Define a set of known keys to migrate
    private val migratableKeys = setOf(
        "push_notifications_count", "push_notifications_", "scope", "scope_title",
        "automation-task-system-sort","eventsSelectedTab", "sendreportemail", "sendfileemail",
        "notificationsSortBy", "sortBy", "vmware_alarms_selected_tab", "wsus_updates_filter",
        "wsus_updates_approval", "wsus_computer_filter", "wsus_updates_search_preset",
        "systemsOrGroups", "custom_logo_version", "custom_logo",
        "username", "password", "urlValue", "customUrl", "devname","chatname", "login_expired",
        "k1_unique_id", "k1_ui_username", "key_backup_jobfilter_organization","key_last_k1_token_update_time",
        "key_app_settings", "key_ticket_filter_id", "key_ticket_filter_name", "KEY_CHART_WIDGET_DATA",
        "KEY_SYSTEM_WIDGET_DATA","KEY_CHARTS_IDS","KEY_SYSTEM_IDS", "KEY_SYSTEMS_COUNT", "KEY_ONLINE_SYSTEMS_COUNT",
        "KEY_JSON_NOTIFICATIONS"
    )

    private val keysToRemove = setOf(
        "PROPERTY_APP_VERSION","FIREBASE","key_display_request_permissions", "useOldTheme",
    )

    fun migrate(context: Context) {
        Log.d("PreferencesMigration", "Starting preference migration")
        val sharedPreferences = SecurePreferences(context, null)
        val sharedPreferencesEditor = sharedPreferences.edit()
        var needsAccountMigration = false
        val migratedData = mutableMapOf<String, String>()

        // Step 1: Read values and check if we need account migration
        sharedPreferences.all.forEach { (key, value) ->
            if (migratableKeys.contains(key)) {
                // Every migratable value must be stored as a String, or this cast throws.
                migratedData[key] = value as String
            }
            if (key == "password") {
                needsAccountMigration = true
            }
        }

        // Nothing to move, or no stored password, means no new file is made and keysToRemove is
        // left alone. A repeat run finds the keys already gone.
        if(migratedData.isEmpty() || !needsAccountMigration){
            return
        }

        // Step 2: Write to new file
        val newInstanceName = UUID.randomUUID().toString()
        val newFile = "preferences_$newInstanceName"
        val newEditor = SecurePreferences(context, newFile).edit()
        migratedData.forEach { (key, value) ->
            newEditor.putString(key, value)
            sharedPreferencesEditor.remove(key)
        }
        // The new file is committed before the old keys are removed, so a failure in between
        // leaves the data in both places rather than in neither.
        newEditor.commit()

        keysToRemove.forEach { key ->
            if (sharedPreferences.contains(key)) {
                sharedPreferencesEditor.remove(key)
            }
        }
        sharedPreferencesEditor.commit()

        // A stored password is present here, so an instance id is saved that points to the new file.
        if (needsAccountMigration) {
            val storeValue = newInstanceName

            with (sharedPreferencesEditor) {
                putString("selected_instance_id", storeValue)
                val instanceIds = listOf(newInstanceName)
                val gson = Gson()
                // The id list is saved as a JSON array holding one UUID string.
                putString("instance_ids", gson.toJson(instanceIds))
                commit()
            }
        }
        Log.d("PreferencesMigration", "Preferences migration complete.")
    }
}
