/*
 * Feeds SystemUi pages to Paging with page keys that start at 1. A refresh reloads from one page
 * before its key through getAllSystems, using the requested loadSize. Append and prepend fetch one
 * fixed-size page through getPage. Keys are then set so that paging continues right after the last
 * page a refresh covered. Any exception becomes LoadResult.Error.
 */
package app.systems

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.prilatix.feature.systems.SystemUi
import com.prilatix.feature.systems.SystemsFilter
import com.prilatix.feature.systems.SystemsSort

class SystemsPagingSource(
    private val repository: SystemsRepository,
    private val filter:     SystemsFilter,
    private val sort:       SystemsSort,
) : PagingSource<Int, SystemUi>() {

    /**
     * Uses the sourcePage of the item nearest the anchor as the key. With no anchor it returns
     * null, so the refresh starts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SystemUi>): Int? =
        state.anchorPosition?.let { anchor ->
            state.closestItemToPosition(anchor)?.sourcePage
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SystemUi> = try {
        val page = params.key ?: 1

        // REFRESH-Sonderfall: Seitengröße aus den Parametern verwenden
        val data = when (params) {
            is LoadParams.Refresh -> {
                // 1) Ab der vorherigen Seite laden
                val prevPage = (page - 1).coerceAtLeast(1)
                repository.getAllSystems(
                    start    = prevPage,
                    count    = params.loadSize,
                    filter   = filter,
                    sort     = sort
                )
            }
            else -> {
                // Append / Prepend
                repository.getPage(
                    start    = page,
                    limit    = pageSize,
                    filter   = filter,
                    sort     = sort
                )
            }
        }

        // 2) Refresh lädt mehrere Seiten → Seitenanker auf die zuletzt geladene Seite setzen
        val sourcePageOffset = when (params) {
            is LoadParams.Refresh -> {
                // Example: key 5 with loadSize 90 gives keyPage 4 and offset 4 + 3 - 1 = 6, so
                // nextKey is 7. The integer division drops any part-page of loadSize.
                val keyPage = (page - 1).coerceAtLeast(1)
                (keyPage + params.loadSize / pageSize) - 1
            }
            else -> page
        }

        // After a refresh at key 5, the load started at page 4, so prevKey is 3. Keys 1 and 2
        // started at page 1, so prevKey is null. An empty page sets nextKey to null, which ends
        // appending.
        LoadResult.Page(
            data     = data,
            prevKey  = if (params is LoadParams.Refresh) { if (page <= 2) null else page - 2 } else if (page <= 1) null else page - 1,
            nextKey  = if (data.isEmpty()) null else sourcePageOffset + 1
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * Used both as the getPage limit and in the refresh offset arithmetic, so the two must stay in
     * step.
     */
    private val pageSize = 30
}
