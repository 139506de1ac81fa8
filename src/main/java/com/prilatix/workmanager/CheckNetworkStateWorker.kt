/*
 * Only when the device is connected does it queue the charts and systems widget refresh work
 * through AppWidgetUpdater. An IllegalStateException from queuing is recorded in Crashlytics
 * instead of failing the work, and success is always returned.
 */
package com.prilatix.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util3.AppWidgetUpdater
import app.util3.ConnectivityUtils

class CheckNetworkStateWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        if (ConnectivityUtils.isConnected(applicationContext)) {
            val context = applicationContext
            if (context != null) {
                // Charts work is queued first, so if that call throws, the systems work is not
                // queued on this run.
                try {
                    AppWidgetUpdater.enqueueChartsWidgetWork(context)
                    AppWidgetUpdater.enqueueSystemsWidgetWork(context)
                } catch (e: IllegalStateException) {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.recordException(e)
                }
            }
        }

        return Result.success()
    }
}
