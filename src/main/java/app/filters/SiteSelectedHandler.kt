/*
 * Handles a site picked in the auto-complete field.
 */
package app.filters

import android.util.Log
import com.prilatix.feature.filters.FiltersState
import com.prilatix.feature.filters.Site

internal class SiteSelectedHandler(
    private val fragment: FiltersFragment
) : (Site?) -> Unit {
    override fun invoke(site: Site?) {
        Log.d("FiltersFragment", "setupAutoCompleteFields: onSiteItemSelected")
        val prev = (fragment.viewModelState.state.value as FiltersState).site
        // Sites are compared by id. The group field's adapter is refreshed and the site stored
        // only on a change, so re-picking the same site, or null after null, does nothing.
        if (prev?.id != site?.id) {
            Log.d("FiltersFragment", "setupAutoCompleteFields: onSiteItemSelected -> changing")
            fragment.refreshAdapter(fragment.binding.groupField)
            fragment.viewModelState.setSite(site)
        }
    }
}
