/*
 * Base activity that calls AppPreferences.applyScreenSecurity, logs lifecycle steps to Crashlytics
 * and, while started, shows a reload dialog each time TeamChangedHandler emits a different team.
 * The single-argument onCreate starts collecting the team flow in lifecycleScope, so collection
 * ends with the activity. whenStarted holds the collection back until the activity reaches STARTED
 * and suspends it below that state. Confirming the dialog resets the panel for BaseActivity
 * subclasses, stores the new team id on the selected instance and flags a refresh.
 */
package com.prilatix.ui.activity

import android.os.Bundle
import android.os.PersistableBundle
import android.text.Spanned
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.ui.callbacks.DialogConfirmListener
import util.AppPreferences
import app.util3.TeamChangedHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.preferences.InstanceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.TextFormatter

open class FirebaseLoggingBaseActivity : AppCompatActivity() {
    private val logTag by lazy {
        javaClass.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of any view setup by this class or its subclasses.
        AppPreferences.applyScreenSecurity(this, false)

        super.onCreate(savedInstanceState)
        // Kept as a named reference because inside launch and whenStarted the implicit receiver is
        // the CoroutineScope, not the activity.
        val activity = this
        FirebaseCrashlytics.getInstance().log("$logTag onCreate")

        // Ask the user to reload whenever the selected team changes
        lifecycleScope.launch {
            whenStarted {
                val teamChangeFlow = TeamChangedHandler.teamChangeFlow
                // Two emissions count as equal when their first values match and their second
                // values have the same string form. For example, ("5","Sales") followed by
                // ("5","Sales") shows one dialog, while a later ("5","Ops") shows another.
                teamChangeFlow
                    .distinctUntilChanged { old, new -> old.first == new.first && old.second.toString() == new.second.toString() }
                    .collect { (teamId, teamName) ->
                        withContext(Dispatchers.Main) {
                            var title: String? = activity.getString(R.string.switch_team)
                            var positiveButtonText: String? = activity.getString(R.string.reload)
                            // The team name is inserted into the switch_team_description format
                            // string, and the result is parsed as HTML.
                            val message: Spanned = TextFormatter.fromHtml(activity.getString(R.string.switch_team_description, teamName))
                            val positiveButtonClick: DialogConfirmListener? = DialogConfirmListener {
                                // Only BaseActivity subclasses get their panel reset, and the
                                // reset happens before the team id is parsed.
                                if (activity is BaseActivity) {
                                    activity.onPanelReset()
                                }

                                try {
                                    // The team id must parse as an Int. For example, "42" becomes
                                    // 42, but "abc" throws, is only logged, and leaves the
                                    // selected instance and the refresh flag unchanged.
                                    val teamIdInt = teamId.toInt()

                                    val selectedInstance = InstanceManager.selectedInstance
                                    selectedInstance.teamId = teamIdInt
                                    PcMonitorApp.getPreferences().setRefreshRequired(true)
                                } catch (_: NumberFormatException) {
                                    Log.w("$logTag", "Illegal teamId format = $teamId")
                                }
                            }

                            // Not cancelable, so the dialog can be dismissed only through its
                            // single positive button, which applies the team change.
                            val dialog = AlertDialog.Builder(activity)
                                    .setTitle(title ?: activity.getString(R.string.error))
                                    .setMessage(message)
                                    .setCancelable(false)
                                    .setPositiveButton(positiveButtonText ?: activity.getString(R.string.ok), positiveButtonClick)

                            dialog.show()
                        }
                    }
            }
        }
    }

    /**
     * Final, and it sets up neither screen security nor the team subscription; only the
     * single-argument onCreate does that.
     */
    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        FirebaseCrashlytics.getInstance().log("$logTag onCreate")
    }

    /**
     * These overrides stay open, so subclasses must call super to keep the log lines.
     */
    override fun onDestroy() {
        FirebaseCrashlytics.getInstance().log("$logTag onDestroy")
        super.onDestroy()
    }

    override fun onPause() {
        FirebaseCrashlytics.getInstance().log("$logTag onPause")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().log("$logTag onResume")
    }

    override fun onStart() {
        super.onStart()
        FirebaseCrashlytics.getInstance().log("$logTag onStart")
    }

    override fun onStop() {
        FirebaseCrashlytics.getInstance().log("$logTag onStop")
        super.onStop()
    }
}
