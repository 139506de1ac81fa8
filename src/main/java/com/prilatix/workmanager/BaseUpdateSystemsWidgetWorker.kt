/*
 * Refreshes the systems-overview widgets of one size for the selected instance, and the subclass
 * supplies that size through getSize. One ComputerMonitorClient serves every entry. Each entry of
 * the semicolon-separated systemIds string is split on commas, and its second part keys the stored
 * JSON for that size, which Gson turns into a SystemsWidgetConfig. For each config with widget
 * data, the device systems overview is fetched, copied into a RegisteredSystemsDetailsWidget and
 * drawn by AppWidgetUpdater. Otherwise an error is shown on that widget id, and the work still
 * reports success.
 */
package com.prilatix.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.prilatix.R
import com.prilatix.data.types.computer.RegisteredSystemsDetailsWidget
import com.prilatix.data.types.devicesystemsoverview.DeviceSystemsOverview
import com.prilatix.preferences.InstanceManager
import app.remote.ComputerMonitorClient
import app.util3.AppWidgetUpdater
import app.util3.ConnectivityUtils
import app.data.SizeClass
import app.data.SystemsWidgetConfig

abstract class BaseUpdateSystemsWidgetWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Selects the size slot that getSystemWidgetData reads for each entry.
     */
    abstract fun getSize(): SizeClass

    final override fun doWork(): Result {
        // Perform update
        val context = applicationContext
        // Created once before the loop and reused for every entry.
        val client = ComputerMonitorClient(context)
        val selectedInstanceSettings = InstanceManager.getSelectedInstance()
        val gson = Gson()
        val systemIds = selectedInstanceSettings.systemIds

        // A null list means no widget is refreshed, and the work still succeeds.
        if (systemIds != null) {
            val systemIdsStringArray = systemIds.split(";")
            for (systemId in systemIdsStringArray) {
                val systemIdParts = systemId.split(",")
                // Entries with fewer than two comma parts are skipped. For example "x,4" reads the
                // config stored under key 4, while a non-numeric key throws NumberFormatException
                // out of doWork.
                if (systemIdParts.size >= 2) {
                    val systemsWidgetConfigString =
                        selectedInstanceSettings.getSystemWidgetData(getSize(), systemIdParts[1].toInt())
                    val systemsWidgetConfig =
                        gson.fromJson(systemsWidgetConfigString, SystemsWidgetConfig::class.java)

                    if (systemsWidgetConfig != null) {
                        val widgetData = systemsWidgetConfig.widgetData

                        // Only update this widget if valid basic widget data is available
                        if (widgetData != null) {
                            // Without a custom URL no request is made, and the widget shows the
                            // dedicated-server message instead.
                            if (selectedInstanceSettings.isCustomUrl) {
                                // Stays false unless updateSystemsWidget returns normally. A null
                                // response, a null overview or any exception therefore all lead to
                                // the error view below.
                                var widgetUpdated = false
                                try {
                                    // Get system info
                                    val systemResponse = client.getDeviceSystemsOverview(widgetData.id)
                                    val deviceSystemsOverview: DeviceSystemsOverview? =
                                        systemResponse?.deviceSystemsOverview

                                    // Both the response and its overview must be non-null before
                                    // any counts are read.
                                    if (systemResponse != null && deviceSystemsOverview != null) {
                                        AppWidgetUpdater.updateSystemsWidget(
                                            context,
                                            RegisteredSystemsDetailsWidget(
                                                widgetData.name,
                                                deviceSystemsOverview.total,
                                                deviceSystemsOverview.online,
                                                deviceSystemsOverview.offline,
                                                deviceSystemsOverview.workstation,
                                                deviceSystemsOverview.server,
                                                deviceSystemsOverview.networkDevice,
                                                deviceSystemsOverview.api,
                                                deviceSystemsOverview.cloud,
                                                deviceSystemsOverview.maintenance
                                            ),
                                            systemsWidgetConfig.widgetId
                                        )
                                        widgetUpdated = true
                                    }
                                } catch (ignored: Exception) {
                                }

                                if (!widgetUpdated) {
                                    AppWidgetUpdater.showError(
                                        context,
                                        if (ConnectivityUtils.isConnected(context)) {
                                            context.getString(R.string.widget_error_configuration)
                                        } else context.getString(
                                            R.string.widget_error_configuration
                                        ),
                                        systemsWidgetConfig.widgetId
                                    )
                                }
                            } else {
                                AppWidgetUpdater.showError(
                                    context,
                                    if (ConnectivityUtils.isConnected(context)) {
                                        context.getString(R.string.widget_dedicated_server_not_available)
                                    } else context.getString(
                                        R.string.widget_dedicated_server_not_available
                                    ),
                                    systemsWidgetConfig.widgetId
                                )
                            }
                        }
                    }
                }
            }
        }

        // Success is returned even when every widget ended in an error view.
        return Result.success()
    }
}
