package com.prilatix.feature.systems

import androidx.annotation.Keep

import app.filters.SortOrder
import filters.SystemsColumnName

/**
 * Defaults to the display name column in ascending order.
 */
@Keep
data class SystemsSort(
    val sortColumnId: Int = SystemsColumnName.DISPLAY_NAME.columnId,
    val sortOrderId: String = SortOrder.ASCENDING.id,
)
