package com.welnenia.android.presentation

import android.content.Context
import android.content.Intent
import connection.RdpCallbacks

/** Ends the foreground notice of the session as soon as the engine begins to close it. */
class ActiveSessionCallbacks(private val context: Context) : RdpCallbacks {
    override fun onDisconnecting() {
        context.stopService(Intent(context, ActiveSessionService::class.java))
    }
}
