/*
 * Sends a FIPS error to the remote monitor at most once per instance name, until clearReported
 * removes that name. The set of names is thread-safe. reportCurrentInstance passes the selected
 * instance's urlValue into reportError. The send runs on an IO coroutine, so reportError returns
 * without waiting for it.
 */
package app.socket

import android.content.Context
import android.util.Log
import app.remote.ComputerMonitorClient
import com.prilatix.preferences.InstanceManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reporting.FipsErrorReporter

class FipsErrorReporterImpl : FipsErrorReporter {
    private val reportedInstances: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun reportError(context: Context, instanceName: String, errorMessage: String?) {
        // add returns false for a name already marked, so repeat calls do nothing; the name stays
        // marked even when no instance matches or the send fails.
        if (reportedInstances.add(instanceName)) {
            InstanceManager.getInstanceByName(instanceName)?.let { instance ->
                Log.d("FipsErrorReporter", "Reporting FIPS error for instance '$instanceName' for the first time this session.")
                scope.launch {
                    try {
                        val client = ComputerMonitorClient(context, instance)
                        // A null message is sent as an empty string.
                        client.reportErrors(errorMessage ?: "")
                    } catch (e: Exception) {
                        Log.d("FipsErrorReporter", "Failed to report FIPS error for instance $instanceName", e)
                    }
                }
            }
        }
    }

    override fun clearReported(instanceName: String) {
        if (reportedInstances.remove(instanceName)) {
            Log.d("FipsErrorReporter", "Cleared reported instance '$instanceName'.")
        }
    }
    override fun reportCurrentInstance(context: Context, errorMessage: String?) {
        reportError(context, InstanceManager.selectedInstance.urlValue, errorMessage)
    }
}
