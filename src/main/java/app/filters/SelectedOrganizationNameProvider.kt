/*
 * Reads the selected organization's name from the fragment's view-model state, or null.
 */
package app.filters

internal class SelectedOrganizationNameProvider(
    private val fragment: FiltersFragment
) :
    () -> String? {
    override fun invoke(): String? = fragment.viewModelState.state.value.organization?.name
}
