package com.prilatix.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.channels.SendChannel

/**
 * Sends the systems/groups tab of the instance to the channel each time its "systemsOrGroups" setting changes.
 */
class SystemsOrGroupsPreferenceListener(
    private val settings: AppPreferences,
    private val channel: SendChannel<Int>
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "systemsOrGroups") {
            channel.trySend(settings.systemsOrGroups)
        }
    }
}
