/*
 * Refreshes the chart-alert widgets of one size for the selected instance, and the subclass picks
 * that size through getSize. doWork splits the instance's chartsIds string into entries and uses
 * the second comma part of each as a key. That key loads stored JSON for that size, which Gson
 * parses into a ChartsWidgetConfig. For each config that has widget data and an id, the active
 * alerts are fetched and handed to AppWidgetUpdater; otherwise an error is shown on that widget
 * id.
 */
package com.prilatix.workmanager

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.preferences.InstanceManager
import app.remote.ComputerMonitorClient
import app.util3.AppWidgetUpdater
import app.util3.ConnectivityUtils
import app.data.ChartsWidgetConfig
import app.data.SizeClass

abstract class BaseUpdateChartsWidgetWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Selects the size slot that getChartWidgetData reads, once per usable entry.
     */
    abstract fun getSize(): SizeClass

    /**
     * Final, so subclasses can change only the size. Failures for a single widget become error
     * views instead of a failed Result, so WorkManager is not asked to retry.
     */
    final override fun doWork(): Result {
        Log.d("BaseUpdateCharts", "Start updated")

        val debugging = PcMonitorApp.debugEnabled

        // Perform update
        val selectedInstanceSettings = InstanceManager.getSelectedInstance()

        val gson = Gson()
        // For example "a,3;b,7" gives entries "a,3" and "b,7", whose keys are 3 and 7. An empty
        // string gives one empty entry, which the size check below skips.
        val chartIds = selectedInstanceSettings.chartsIds.split(";")
        for (chartId in chartIds) {
            val chartIdParts = chartId.split(",")
            // Only index 1 is used. A non-numeric key makes toInt throw NumberFormatException, and
            // nothing in this method catches it.
            if (chartIdParts.size >= 2) {
                val chartWidgetConfigString =
                    selectedInstanceSettings.getChartWidgetData(getSize(), chartIdParts[1].toInt())
                val chartWidgetConfig =
                    gson.fromJson(chartWidgetConfigString, ChartsWidgetConfig::class.java)

                // Gson returns null for null or empty input, so a widget with no stored config is
                // skipped.
                if (chartWidgetConfig != null) {
                    val context = applicationContext
                    val client = ComputerMonitorClient(context)

                    val widgetData = chartWidgetConfig.widgetData
                    if (widgetData != null && widgetData.id != null) {
                        // Without a custom URL no request is made, and the widget shows the
                        // dedicated-server message instead.
                        if (selectedInstanceSettings.isCustomUrl) {
                            try {
                                // Get chart info
                                val deviceActiveAlert =
                                    client.getDeviceActiveAlertsOverview(widgetData.id).deviceActiveAlert
                                if (deviceActiveAlert != null) {
                                    AppWidgetUpdater.updateChartAlertsWidget(
                                        context,
                                        widgetData.name,
                                        deviceActiveAlert,
                                        chartWidgetConfig.widgetId
                                    )
                                } else {
                                    AppWidgetUpdater.showChartAlertsError(
                                        context,
                                        if (ConnectivityUtils.isConnected(context)) {
                                            context.getString(R.string.widget_error_configuration)
                                        } else context.getString(R.string.widget_error_configuration),
                                        chartWidgetConfig.widgetId
                                    )
                                }
                            } catch (ignored: Exception) {
                                // Any exception from the fetch or the update lands here, so a
                                // failing widget shows an error and the loop goes on to the next
                                // entry.
                                AppWidgetUpdater.showChartAlertsError(
                                    context,
                                    if (ConnectivityUtils.isConnected(context)) {
                                        context.getString(R.string.widget_error_configuration)
                                    } else context.getString(
                                        R.string.widget_error_configuration
                                    ),
                                    chartWidgetConfig.widgetId
                                )
                            }
                        } else {
                            AppWidgetUpdater.showChartAlertsError(
                                context,
                                if (ConnectivityUtils.isConnected(context)) {
                                    context.getString(R.string.widget_dedicated_server_not_available)
                                } else context.getString(
                                    R.string.widget_dedicated_server_not_available
                                ),
                                chartWidgetConfig.widgetId
                            )
                        }
                    }
                }
            }
        }
        return Result.success()
    }
}
