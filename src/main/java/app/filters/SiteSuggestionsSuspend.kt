/*
 * Searches sites matching the query under the given site id through the web API and returns the
 * response data.
 */
package app.filters

import kotlinx.coroutines.CoroutineScope

internal class SiteSuggestionsSuspend(
    private val siteId: Int?,
    private val repository: FiltersRepository,
    private val query: String
) : suspend (CoroutineScope) -> List<Any?> {
    /**
     * A null id skips the request, and the id is sent as a string. Any exception gives an empty
     * list.
     */
    override suspend fun invoke(p1: CoroutineScope): List<Any?> = siteId?.let {
        try {
            repository.webApi.searchSites(query, it.toString()).data
        } catch (e: Exception) {
            emptyList<Any>()
        }
    } ?: emptyList<Any>()
}
