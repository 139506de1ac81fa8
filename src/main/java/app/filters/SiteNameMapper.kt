/*
 * Function object that maps a site to its possibly null name.
 */
package app.filters

import com.prilatix.feature.filters.Site

internal object SiteNameMapper : (Site) -> String? {
    override fun invoke(p1: Site): String? = p1.name
}
