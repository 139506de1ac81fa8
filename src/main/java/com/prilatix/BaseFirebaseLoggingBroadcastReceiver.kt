package com.prilatix

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** A [BroadcastReceiver] which uses Firebase to log when its onReceive is called */
open class BaseFirebaseLoggingBroadcastReceiver : BroadcastReceiver() {
    /**
     * Resolved lazily from the runtime class, so each subclass logs under its own simple name.
     */
    private val tag: String by lazy { this.javaClass.simpleName }

    override fun onReceive(context: Context, intent: Intent?) {
        FirebaseCrashlytics.getInstance().log(tag + " onReceive")
    }
}
