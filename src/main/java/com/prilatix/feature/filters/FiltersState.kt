/*
 * Holds the device filter and sort selection as one immutable value. Every filter defaults to
 * null, while sorting defaults to ascending display name.
 */
package com.prilatix.feature.filters

import androidx.annotation.Keep
import sorting.SortColumn
import app.filters.SortOrder
import com.prilatix.common.model.NullableIntRange

@Keep
data class FiltersState(
    val scope: Scope? = null,
    val organization: Organization? = null,
    val site: Site? = null,
    val group: Group? = null,
    val deviceType: Int? = null,
    val isOnline: Boolean? = null,
    val isMaintenance: Boolean? = null,
    val memory: NullableIntRange? = null,
    val cpu: NullableIntRange? = null,
    val tag: String? = null,
    val lastSeenOnlineDaysAgo: Int? = null,
    val localIp: String? = null,
    val externalIp: String? = null,
    val notes: String? = null,
    val managementType: Int? = null,
    val sortColumnId: Int = SortColumn.DISPLAY_NAME.id,
    val sortOrderId: String = SortOrder.ASCENDING.id,
)
