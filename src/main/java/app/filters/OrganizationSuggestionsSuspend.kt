/*
 * Searches organizations matching the query through the web API. A null data field or any thrown
 * exception gives an empty list.
 */
package app.filters

import kotlinx.coroutines.CoroutineScope

internal class OrganizationSuggestionsSuspend(
    private val repository: FiltersRepository,
    private val query: String
) : suspend (CoroutineScope) -> List<Any?> {
    override suspend fun invoke(p1: CoroutineScope): List<Any?> = try {
        repository.webApi.searchOrganizations(query).data ?: emptyList<Any>()
    } catch (e: Exception) {
        emptyList<Any>()
    }
}
