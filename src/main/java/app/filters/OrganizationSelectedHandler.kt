package app.filters

import android.util.Log
import com.prilatix.feature.filters.Organization

internal class OrganizationSelectedHandler(private val fragment: FiltersFragment) :
    (Organization?) -> Unit {
    override fun invoke(organization: Organization?) {
        Log.d(
            "FiltersFragment",
            "setupAutoCompleteFields: onOrgItemSelected"
        )
        // Compares by id, so reselecting the same organization, or null after null, keeps the site
        // and group lists. Those fields are reset before the new organization is stored.
        if (fragment.viewModelState.state.value.organization?.id != organization?.id) {
            Log.d(
                "FiltersFragment",
                "setupAutoCompleteFields: onOrgItemSelected -> changing"
            )
            fragment.refreshAdapter(fragment.binding.siteField)
            fragment.refreshAdapter(fragment.binding.groupField)
            fragment.viewModelState.setOrganization(organization)
        }
    }
}
