/*
 * Differs from the other size workers only in the size class that getSize returns;
 * SystemsWidgetTiny's onUpdate enqueues it through WorkManager.
 */
package com.prilatix.workmanager

import android.content.Context
import androidx.work.WorkerParameters
import app.data.SizeClass

/**
 * Refreshes systems widgets stored under SizeClass.TINY.
 */
class UpdateSystemsWidgetTinyWorker(context: Context, workerParams: WorkerParameters) :
    BaseUpdateSystemsWidgetWorker(context, workerParams) {
    override fun getSize(): SizeClass {
        return SizeClass.TINY
    }
}
