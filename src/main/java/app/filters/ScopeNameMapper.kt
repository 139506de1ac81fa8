/*
 * Function object that maps a scope to its possibly null name.
 */
package app.filters

import com.prilatix.data.types.scope.SystemScopeLite

internal object ScopeNameMapper : (SystemScopeLite) -> String? {
    override fun invoke(p1: SystemScopeLite): String? = p1.name
}
