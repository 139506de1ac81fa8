/*
 * Suggestion action that passes the typed text to the view model's group search.
 */
package app.filters

internal class SiteAutoCompleteSuspend(private val fragment: FiltersFragment) : suspend (String) -> Any {
    override suspend fun invoke(p1: String): Any = fragment.viewModelState.searchGroups(p1)
}
