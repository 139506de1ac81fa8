package monitor

import java.util.concurrent.ConcurrentHashMap

/** Monitoring data kept while the main screen lives; emptied when it finishes. */
object MonitorCache {
    private val entries = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun clear() = entries.clear()
}
