package com.prilatix.workmanager

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.prilatix.R
import com.prilatix.preferences.InstanceManager
import com.prilatix.ui.homescreenwidgets.notifications.NotificationsWidget
import app.remote.ComputerMonitorClient

/**
 * Refreshes the notifications list widgets: the selected instance's current notifications are
 * stored where RemoteViewsNotificationsService reads them, and every list reloads its rows.
 */
class UpdateNotificationsWidgetWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val context = applicationContext
        val client = ComputerMonitorClient(context)
        val notifications = client.currentNotifications
        // A failed load keeps the rows stored last
        if (notifications == null || client.errorMessage != null) {
            return Result.success()
        }
        InstanceManager.getSelectedInstance().editor
            .putString("KEY_JSON_NOTIFICATIONS", Gson().toJson(notifications)).apply()
        val manager = AppWidgetManager.getInstance(context)
        val widgetIds = manager.getAppWidgetIds(ComponentName(context, NotificationsWidget::class.java))
        manager.notifyAppWidgetViewDataChanged(widgetIds, R.id.notificationsList)
        return Result.success()
    }
}
