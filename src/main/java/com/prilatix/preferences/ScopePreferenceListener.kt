package com.prilatix.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.channels.SendChannel

/**
 * Sends the scope id of the instance to the channel each time its "scope" setting changes.
 */
class ScopePreferenceListener(
    private val settings: AppPreferences,
    private val channel: SendChannel<Long>
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "scope") {
            channel.trySend(settings.getScope())
        }
    }
}
