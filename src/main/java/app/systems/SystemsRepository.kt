/*
 * Loads pages of systems from the web API, turns each item into a SystemUi row with localized
 * status text, and caches each page in memory by its start value. getPage serves from the cache or
 * falls through to fetchPage, which builds the request and calls fetchSystems to do the mapping.
 * refreshPage skips the cache lookup, overwrites the entry and invalidates whatever pagingSource
 * callers have stored. One mutex guards the cache map and a second one serializes network calls.
 */
package app.systems

import android.content.Context
import android.util.Log
import app.di.ApiService
import app.util3.StringResourceProvider
import com.prilatix.R
import com.prilatix.feature.systems.SystemUi
import com.prilatix.feature.systems.SystemsColumn
import com.prilatix.feature.systems.SystemsFilter
import com.prilatix.feature.systems.SystemsRequest
import com.prilatix.feature.systems.SystemsSort
import com.prilatix.feature.systems.format
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException

class SystemsRepository(
    internal val context: Context,
    private val resourceProvider: StringResourceProvider,
    private val webApi: ApiService
) {

    private val lock = Mutex()
    /**
     * Null until the first fetch finishes, then false after a successful fetch and true after a
     * 404; other failures leave it unchanged.
     */
    private val _loading = MutableStateFlow<Boolean?>(null)
    val loading: StateFlow<Boolean?> = _loading.asStateFlow()

    /**
     * Keyed by the start value, which is sent as the page number; entries go away only through
     * clearCache or get replaced by refreshPage.
     */
    private val pageCache = mutableMapOf<Int, List<SystemUi>>()
    private val cacheLock = Mutex()

    suspend fun clearCache() {
        cacheLock.withLock { pageCache.clear() }
    }

    suspend fun getPage(
        start: Int,
        limit: Int,
        filter: SystemsFilter?,
        sort: SystemsSort?
    ): List<SystemUi> {
        // Return cached if available
        cacheLock.withLock {
            // The check and the read happen under the same lock, so the entry cannot vanish in
            // between and the non-null assertion holds.
            if (pageCache.containsKey(start)) {
                return pageCache[start]!!
            }
        }

        // Fetch from network
        val items = fetchPage(start, limit, filter, sort)

        // The lock is not held during the fetch, so concurrent misses on the same start each
        // fetch, and the later store wins.
        cacheLock.withLock {
            pageCache[start] = items
        }

        return items
    }

    suspend fun getAllSystems(
        start: Int,
        count: Int, // total items
        filter: SystemsFilter?,
        sort: SystemsSort?
    ): List<SystemUi> {
        val result = mutableListOf<SystemUi>()
        // Integer division sets the loop count: count 75 gives 2 iterations, requesting pages
        // start and start+1 with 30 items each.
        for (page in 0 until count / 30) {
            val pageItems = getPage(start + page, 30, filter, sort)
            result.addAll(pageItems)
        }
        return result
    }

    // Refetches a single page, replaces its cache entry and invalidates the paging source
    suspend fun refreshPage(start: Int, filter: SystemsFilter?, sort: SystemsSort?) {
        // Any exception, including non-404 HTTP errors and server error responses, is logged here,
        // leaving the old cache entry and paging source untouched.
        try {
            val items = fetchPage(start, 30, filter, sort)

            cacheLock.withLock {
                pageCache[start] = items
            }

            // Tell Paging to reload
            pagingSource?.invalidate()

        } catch (e: Exception) {
            Log.e("SystemsRepository", "Refresh failed for page $start", e)
        }
    }

    // Current paging source, invalidated after a refresh
    internal var pagingSource: SystemsPagingSource? = null

    private suspend fun fetchPage(
        start: Int,
        limit: Int,
        filter: SystemsFilter?,
        sort: SystemsSort?
    ): List<SystemUi> {
        // A null sort throws before any request is made; a null filter becomes a default
        // SystemsFilter, and the column group is fixed at 1.
        val request = SystemsRequest(
            filter = filter ?: SystemsFilter(),
            sortBy = SystemsColumn(
                id = sort!!.sortColumnId,
                group = 1
            ),
            sortDirection = sort.sortOrderId,
            pageNumber = start,
            pageSize = limit
        )

        // This mutex lets only one network fetch run at a time, across every caller of fetchPage.
        return lock.withLock {
            try {
                val result = fetchSystems(request)
                _loading.value = false
                result
            } catch (e: HttpException) {
                // A 404 is flagged and yields an empty page; other errors propagate
                if (e.code() == 404) {
                    _loading.value = true
                    emptyList()
                } else throw e
            }
        }
    }

    private suspend fun fetchSystems(request: SystemsRequest): List<SystemUi> {
        val response = webApi.searchSystems(request)

        // The thrown Exception is not an HttpException, so fetchPage passes it on to its caller.
        if (response.isError) {
            throw Exception(response.errorMessage ?: "Unknown server error")
        }

        // items is assumed non-null when isError is false.
        return response.items!!.map { system ->
            val statusText = if (system.isOnline) {
                // Online rows use the formatted uptime if there is one, otherwise the plain Online
                // string; offline rows do the same with downtime.
                val time = system.uptime?.format(resourceProvider)
                if (time != null) resourceProvider.getFormattedString(R.string.online_for, time) else resourceProvider.getString(R.string.Online)
            } else {
                val time = system.downtime?.format(resourceProvider)
                if (time != null) resourceProvider.getFormattedString(R.string.offline_since, time) else resourceProvider.getString(R.string.Offline)
            }

            // Missing notification counts default to 0, and sourcePage records which page number
            // the row was fetched with.
            val list = SystemUi(
                identifier = system.identifier,
                name = system.name,
                description = system.description,
                group = system.organizationStructure?.description,
                computerType = system.computerType,
                subType = system.subType,
                isOnline = system.isOnline,
                uptime = statusText,
                isServer = system.isServer,
                isMaintenance = system.isMaintenance,
                notifications = SystemUi.SystemUiNotifications(
                    critical = system.notifications?.critical ?: 0,
                    normal = system.notifications?.normal ?: 0,
                    elevated = system.notifications?.elevated ?: 0,
                    low = system.notifications?.low ?: 0,
                ),
                sourcePage = request.pageNumber
            )

            list
        }
    }
}
