/*
 * Holds the optional criteria for narrowing the systems list; only the all-systems scope and the
 * empty search query default to non-null values.
 */
package com.prilatix.feature.systems

import androidx.annotation.Keep

import com.prilatix.common.model.NullableIntRange
import app.socket.AllSystemsScope

@Keep
data class SystemsFilter(
    val scopeId: Int? = AllSystemsScope.allSystems.id.toInt(),
    val searchQuery: String? = "",
    val organizationId: Int? = null,
    val siteId: Int? = null,
    val agentGroupId: Int? = null,
    val computerType: Int? = null,
    val isOnline: Boolean? = null,
    val tag: String? = null,
    val lastSeenOnlineDaysAgo: Int? = null,
    val isMaintenance: Boolean? = null,
    val memory: NullableIntRange? = null,
    val cpu: NullableIntRange? = null,
    val localIp: String? = null,
    val externalIp: String? = null,
    val notes: String? = null,
    val managementType: Int? = null,
) {
    // Any difference from the default filter counts as an active filter.
    fun haveActiveFilters(): Boolean {
        // Data class equality compares every constructor property, so a null searchQuery differs
        // from the default empty string and counts as active.
        return this != SystemsFilter()
    }
}
