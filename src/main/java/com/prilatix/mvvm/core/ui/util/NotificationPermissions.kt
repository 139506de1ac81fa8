/*
 * Checks and requests the runtime notification permission, and treats it as already granted below
 * API level 33, where no request is made.
 */
package com.prilatix.mvvm.core.ui.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The notification permission that Android 13 and later ask the user for. */
object NotificationPermissions {
    private const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"
    private const val REQUEST_CODE = 1002

    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(context, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestNotificationPermission(activity: Activity) {
        // Below API level 33 no request is made, so no permission result follows, and
        // hasNotificationPermission already reports true there.
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(activity, arrayOf(POST_NOTIFICATIONS), REQUEST_CODE)
        }
    }
}
