/*
 * Reads the current site's name from view model state, cast to FiltersState; it is null when no
 * site is set.
 */
package app.filters

import com.prilatix.feature.filters.FiltersState

internal class SiteNameSupplier(private val fragment: FiltersFragment) : () -> String? {
    override fun invoke(): String? = (fragment.viewModelState.state.value as FiltersState).site?.name
}
