package tasks

import java.util.concurrent.ConcurrentHashMap

/** Results of background tasks kept while the main screen lives; emptied when it finishes. */
object TaskCache {
    private val results = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun clearAll() = results.clear()
}
