/*
 * Keeps a foreground notification up until a ConnectionEvent.DISCONNECTED callback stops the
 * service. onCreate subscribes to that event, creates the notification channel where the platform
 * needs one, and calls startForeground. onDestroy removes the notification and unsubscribes with
 * the stored token. onBind returns null, so the service can be started but not bound.
 */
package com.welnenia.android.presentation

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.prilatix.R
import event.ConnectionEvent
import event.payload.PayloadSubscriptions
import org.koin.android.ext.android.getKoin

class ActiveSessionService : Service() {
    private var sessionToken: String? = null
    /**
     * Resolved from Koin on first use under a lock, so onCreate and onDestroy use the same
     * subscription object.
     */
    private val sessionRepositoryLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get(PayloadSubscriptions::class, null) as PayloadSubscriptions
        }

    override fun onBind(intent: Intent?): IBinder? = null

    // TODO: Factor out this code into separate class.
    override fun onCreate() {
        val disconnectEvent = ConnectionEvent.DISCONNECTED
        // The returned token is the only handle for unsubscribing and stays null until subscribe
        // returns.
        sessionToken = sessionRepositoryLazy.value
            .subscribe(disconnectEvent) {
                stopSelf()
            }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val channelId = "active_session_channel"

        // Notification channels exist only from API 26, so older releases get no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId,
                "Remote control",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.notification)
            .setContentText(getString(R.string.active_remote_control_text))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(getString(R.string.active_remote_control_big_text))
            )

        // Notification ID cannot be 0. The service type can be given from API 29 (Q) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 the type passed is 0, and DATA_SYNC is passed only from API 30 (R) on.
            startForeground(
                /* id = */ 9991,
                /* notification = */ builder.build(),
                /* foregroundServiceType = */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                else 0
            )
        } else {
            startForeground(9991, builder.build())
        }
    }

    override fun onDestroy() {
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        // Skipped when no token was stored, so nothing is unsubscribed.
        sessionToken?.let {
            sessionRepositoryLazy.value.unsubscribe(it)
        }
    }
}
