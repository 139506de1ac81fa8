/*
 * Pairs a sort column id with a sort order id, defaulting to display name ascending.
 */
package com.prilatix.feature.systems

import androidx.annotation.Keep

import app.filters.SortOrder
import sorting.SortColumn

@Keep
data class SystemsSort(
    val sortColumnId: Int = SortColumn.DISPLAY_NAME.id,
    val sortOrderId: String = SortOrder.ASCENDING.id,
)
