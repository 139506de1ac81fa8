/*
 * Hosts a full-screen remote desktop session guarded by a PIN lock. onCreate applies a theme from
 * the intent and hides the system bars. It then reuses the fragment the fragment manager kept, or
 * builds one from required intent extras. It also takes a PinLockManager, either retained from the
 * previous instance or built from saved state. Key events go to the fragment first, and lifecycle
 * callbacks drive the PIN manager: shown on resume, dismissed on stop, cancelled on back, saved
 * with instance state.
 */
package com.prilatix.mvvm.features.rd

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prilatix.R
import pin.PinLockManager
import app.remotedesktop.RemoteDesktopFragment
import util.AppPreferences

internal class RemoteDesktopActivity : AppCompatActivity() {

    private var fragment: RemoteDesktopFragment? = null
    private lateinit var pinIntegration: PinLockManager

    private val classTag by lazy { this::class.java.simpleName }

    /**
     * The PIN manager sees the result code before the default handling runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        pinIntegration.onActivityResult(resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        pinIntegration.cancelPin()
        super.onBackPressed()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Ensure activity result is zero (the default)
        setResult(RESULT_CANCELED)

        // The theme is set before super.onCreate so that views inflated afterwards use it; without
        // the extra, RdpTheme applies.
        setTheme(intent.getIntExtra("extra_theme", R.style.RdpTheme))

        AppPreferences.applyTo(this, false)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.container)

        val window = this.window
        val windowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
        // The system bars stay hidden and reappear only briefly when swiped in.
        windowInsetsControllerCompat.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars())

        try {
            // try to acquire an existing fragment
            fragment =
                supportFragmentManager.findFragmentByTag("RemoteDesktopFragment") as? RemoteDesktopFragment

            // if a fragment does not exist, create
            // one with the provided arguments
            if (fragment == null) {
                val intent = intent
                // All three extras are required; if any is missing, the activity closes with the
                // canceled result set above.
                if (!intent.hasExtra("extra_computer_id")
                    || !intent.hasExtra("extra_agent_id")
                    || !intent.hasExtra("extra_uris")
                ) {
                    finish()
                    return
                }

                fragment = RemoteDesktopFragment.newInstance(
                    intent.getStringExtra("extra_computer_id")!!,
                    intent.getStringExtra("extra_agent_id")!!,
                    intent.getStringExtra("extra_uris"),
                    intent.getBooleanExtra("extra_is_read_only", false)
                )
                // This tag is the one looked up above, so a recreated activity finds the restored
                // fragment instead of adding a second one.
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.add(R.id.container, fragment!!, "RemoteDesktopFragment")
                fragmentTransaction.commit()
            }
            else {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.show(fragment!!)
                fragmentTransaction.commit()
            }

            // A manager retained across a configuration change is reattached to this activity;
            // otherwise a new one is built from the bundle that onSaveInstanceState filled.
            if (lastCustomNonConfigurationInstance is PinLockManager) {
                pinIntegration = lastCustomNonConfigurationInstance as PinLockManager
                pinIntegration.attach(this)
            } else {
                pinIntegration = PinLockManager(this, savedInstanceState)
            }

            findViewById<FrameLayout>(R.id.container)?.requestFocus()
        } catch (_: Exception) {
            // Any failure during setup closes the activity.
            finish()
        }
    }

    /**
     * With no fragment, the default key handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return fragment?.handleKeyDown(event) ?: super.onKeyDown(keyCode, event)
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent): Boolean {
        return fragment?.handleKeyEvent(event) ?: super.onKeyMultiple(keyCode, repeatCount, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return fragment?.handleKeyUp(event) ?: super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        FirebaseCrashlytics.getInstance().log("$classTag onPause")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().log("$classTag onResume")
        // PIN entry is requested on every resume.
        pinIntegration.showPinEntry()
    }

    /**
     * The returned manager comes back through lastCustomNonConfigurationInstance in the next
     * onCreate.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any {
        return pinIntegration
    }

    override fun onSaveInstanceState(outState: Bundle) {
        pinIntegration.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    @Suppress("DEPRECATION")
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onStart() {
        super.onStart()
        FirebaseCrashlytics.getInstance().log("$classTag onStart")
    }

    override fun onStop() {
        FirebaseCrashlytics.getInstance().log("$classTag onStop")
        super.onStop()
        // The PIN prompt is dismissed only after super.onStop returns.
        pinIntegration.dismissPin()
    }
}
