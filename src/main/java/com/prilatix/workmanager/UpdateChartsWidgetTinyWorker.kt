/*
 * Refreshes chart-alert widgets in the TINY size slot; the update logic lives in
 * BaseUpdateChartsWidgetWorker.
 */
package com.prilatix.workmanager

import android.content.Context
import androidx.work.WorkerParameters
import app.data.SizeClass

class UpdateChartsWidgetTinyWorker(context: Context, workerParams: WorkerParameters) :
    BaseUpdateChartsWidgetWorker(context, workerParams) {
    override fun getSize(): SizeClass {
        return SizeClass.TINY
    }
}
