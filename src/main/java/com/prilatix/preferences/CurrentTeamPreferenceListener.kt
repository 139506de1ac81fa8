package com.prilatix.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.channels.SendChannel

/**
 * Sends the current team of the instance to the channel each time its "current_team" setting changes.
 */
class CurrentTeamPreferenceListener(
    private val settings: AppPreferences,
    private val channel: SendChannel<Int?>
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "current_team") {
            channel.trySend(settings.currentTeam)
        }
    }
}
