/*
 * Supplies an organization's possibly null name as a function value.
 */
package app.filters

import com.prilatix.feature.filters.Organization

internal object OrganizationNameExtractor : (Organization) -> String? {
    override fun invoke(organization: Organization): String? = organization.name
}
