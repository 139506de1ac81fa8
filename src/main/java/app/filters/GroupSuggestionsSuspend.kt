/*
 * Searches agent groups matching the query within one scope through the web API and returns the
 * response data.
 */
package app.filters

import kotlinx.coroutines.CoroutineScope

internal class GroupSuggestionsSuspend(
    private val scopeId: Int?,
    private val repository: FiltersRepository,
    private val query: String
) : suspend (CoroutineScope) -> List<Any?> {
    /**
     * A null scope id skips the request, and the id is sent as a string. Any exception yields an
     * empty list instead of propagating.
     */
    override suspend fun invoke(p1: CoroutineScope): List<Any?> = scopeId?.let {
        try {
            repository.webApi.searchAgentGroups(query, it.toString()).data
        } catch (e: Exception) {
            emptyList<Any>()
        }
    } ?: emptyList<Any>()
}
