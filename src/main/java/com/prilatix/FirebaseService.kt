/*
 * Handles Firebase Cloud Messaging data messages and token refreshes. A message with 2fa_options
 * goes to the two-factor notification. Any other message needs a message text and is parsed into a
 * FirebaseNotification for NotificationHelper. A new token is saved in preferences and then
 * registered with each instance InstanceManager holds.
 */
package com.prilatix

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prilatix.preferences.InstanceManager
import app.remote.ComputerMonitorClient
import app.util3.ResourceUtils

class FirebaseService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        Log.d(TAG, "From: ${message.from}")

        val data = message.data
        // A message with no data payload is ignored.
        if (data.isEmpty()) {
            return
        }
        Log.d(TAG, "Message data payload: $data")
        val twoFaOptions = data["2fa_options"]
        val messageText = data["message"]
        // Two-factor messages are handled first and are shown even without text, using an empty
        // string.
        if (twoFaOptions != null) {
            NotificationHelper.showTwoFactorNotification(this, twoFaOptions, messageText ?: "")
            return
        }
        if (messageText == null) {
            Log.w(TAG, "Message is null, returning")
            return
        }

        // Priority is an index into the NotificationLevel entries: "2" gives ELEVATED, while a
        // missing or out-of-range value such as "7" falls back to LOW. TeamIds text such as "[3,
        // 5]" becomes [3, 5], and items that are not integers are dropped.
        val notification = FirebaseNotification(
            data["notification_id"]?.toInt(),
            data["instance"],
            data["message"],
            NotificationLevel.entries.getOrNull(data["priority"]?.toInt() ?: -1) ?: NotificationLevel.LOW,
            teamIds = data["TeamIds"]
                ?.removePrefix("[")
                ?.removeSuffix("]")
                ?.split(Regex(",\\s*"))
                ?.mapNotNull { it.trim().toIntOrNull() }
                ?: emptyList()
        )

        NotificationHelper.showNotification(applicationContext, notification)
    }

    /**
     * Called when the FCM registration token is refreshed. Stores the token and registers it
     * with every known instance.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        val applicationContext = this.applicationContext
        PcMonitorApp.getPreferences()!!.editor.run {
            putString("devicePushToken", token)
            apply()
        }

        for (instance in InstanceManager.instancesStateFlow.value) {
            ComputerMonitorClient(applicationContext, instance).registerDevice(
                token, ResourceUtils.getLocale(applicationContext))
        }
    }

    companion object {
        private const val TAG = "FirebaseMsgService"
    }
}
