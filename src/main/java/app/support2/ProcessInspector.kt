/*
 * Builds crash-report process entries from the ActivityManager's list of running app processes,
 * keeping only those that share this app's uid. getCurrentProcess reuses that list and picks the
 * entry whose pid matches the calling process. When no entry matches, it builds a fallback entry
 * from the pid and a process name read through whichever platform call the running SDK level
 * offers.
 */
package app.support2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.CrashReport.Session.Event.Application.ProcessInfo

object ProcessInspector {

    /**
     * Retrieves a list of [ProcessInfo] for the running processes that share this app's uid.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getRunningProcesses(context: Context): ArrayList<ProcessInfo> {
        val processInfoList = arrayListOf<ProcessInfo>()
        val myUid = context.applicationInfo.uid
        val myProcName = context.applicationInfo.processName

        // A failed safe cast or a null process list both fall back to an empty list, so the result
        // is empty rather than an error.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val activityManagerProcs = am?.runningAppProcesses ?: emptyList()

        processInfoList.addAll(
            activityManagerProcs
                .filterNotNull()
                .filter { it.uid == myUid } // Filter same UID
                .map {
                    ProcessInfo.builder().apply {
                        setName(it.processName)
                        setPid(it.pid)
                        setImportance(it.importance)
                        // The current flag is set by comparing names, not pids, so every listed
                        // process with the app's main process name is marked current.
                        setCurrent(it.processName == myProcName)
                    }.build()
                }
        )

        return processInfoList
    }

    /**
     * Returns the [ProcessInfo] for the current process, matched by [Process.myPid],
     * or one built from the current process name when it is not listed.
     */
    fun getCurrentProcess(
        context: Context
    ): ProcessInfo {
        val currentPid = Process.myPid()
        return getRunningProcesses(context)
            .find { it.pid == currentPid }
            ?: run {
                // The name comes from Process.myProcessName on API 33 and up, and from
                // Application.getProcessName on 28 to 32. Below 28 it is empty.
                val currentName =
                    if (Build.VERSION.SDK_INT >= 33) Process.myProcessName()
                    else if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() ?: ""
                    else ""
                ProcessInfo.builder().apply {
                    setName(currentName)
                    setPid(currentPid)
                    setImportance(0)
                    setCurrent(false)
                }.build()
            }
    }
}
