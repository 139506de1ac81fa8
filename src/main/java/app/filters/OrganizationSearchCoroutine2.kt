/*
 * Runs an organization search for query through the fragment's view-model state.
 */
package app.filters

internal suspend fun organizationSearchCoroutine2(
    fragment: FiltersFragment,
    query: String
) = fragment.viewModelState.searchOrganizations(query)
