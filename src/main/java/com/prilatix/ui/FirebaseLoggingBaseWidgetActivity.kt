/*
 * Records each lifecycle step of a plain Activity as a Crashlytics log line prefixed with the
 * runtime class's simple name, so crash reports carry a trail of screen states. Callbacks that
 * bring the activity up log after calling super, and callbacks that take it down log before
 * calling super, so the trail follows the real order of transitions. Every override is final, so
 * subclasses cannot replace or skip these callbacks.
 */
package com.prilatix.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.util.AttributeSet
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics

open class FirebaseLoggingBaseWidgetActivity : Activity() {
    /**
     * Resolved lazily from the runtime class, so a subclass logs under its own name rather than
     * under this base class's name.
     */
    private val logTag by lazy {
        javaClass.simpleName
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseCrashlytics.getInstance().log("$logTag onCreate")
    }

    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        FirebaseCrashlytics.getInstance().log("$logTag onCreate")
    }

    final override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = super.onCreateView(parent, name, context, attrs)
        FirebaseCrashlytics.getInstance().log("$logTag onCreateView")
        return view
    }

    /**
     * Passes straight through with no log line, unlike the four-argument overload above.
     */
    final override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(name, context, attrs)
    }

    final override fun onDestroy() {
        FirebaseCrashlytics.getInstance().log("$logTag onDestroy")
        super.onDestroy()
    }

    final override fun onPause() {
        FirebaseCrashlytics.getInstance().log("$logTag onPause")
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().log("$logTag onResume")
    }

    final override fun onStart() {
        super.onStart()
        FirebaseCrashlytics.getInstance().log("$logTag onStart")
    }

    final override fun onStop() {
        FirebaseCrashlytics.getInstance().log("$logTag onStop")
        super.onStop()
    }
}
