package util

import android.app.Activity
import android.view.WindowManager
import androidx.core.view.WindowCompat

/**
 * The window set-up of a screen, made before its content: it draws behind the system bars (its
 * views take the insets themselves), and a secure screen is kept out of screenshots and the
 * recent-apps preview.
 */
object AppPreferences {
    @JvmStatic
    fun applyScreenSecurity(activity: Activity, secure: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        if (secure) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    @JvmStatic
    fun configureWindow(activity: Activity, secure: Boolean) = applyScreenSecurity(activity, secure)

    @JvmStatic
    fun applyTo(activity: Activity, secure: Boolean) = applyScreenSecurity(activity, secure)
}
