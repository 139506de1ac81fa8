package com.prilatix

import android.content.Context
import android.content.Intent
import com.prilatix.preferences.InstanceManager

/** On notification dismissal, clear the push notifications of the associated instance */
class NotificationDismissedReceiver : BaseFirebaseLoggingBroadcastReceiver() {
    /**
     * Does nothing if the intent, the extra or the instance is missing. This override does not
     * call super, so nothing is logged to Crashlytics.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        intent?.getStringExtra("instance_id")?.let(InstanceManager::getInstanceById)
            ?.clearPushNotifications()
    }
}
