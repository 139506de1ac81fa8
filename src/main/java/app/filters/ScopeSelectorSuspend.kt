/*
 * Suggestion action that ignores the typed text and has the fragment's view model fetch scopes.
 */
package app.filters

internal class ScopeSelectorSuspend(private val fragment: FiltersFragment) : suspend (String) -> Any {
    override suspend fun invoke(p1: String): Any = fragment.viewModelState.fetchScopes()
}
