/*
 * Bundles a filter, column list, sort column and direction, and paging into one request; filter
 * and paging have no defaults.
 */
package com.prilatix.feature.systems

import androidx.annotation.Keep

import sorting.SortColumn

@Keep
data class SystemsRequest(
    val columns: List<SystemsColumn> = listOf(SystemsColumn(23, 1)),
    val filter: SystemsFilter,
    val sortDirection: String = "asc",
    val sortBy: SystemsColumn = SystemsColumn(SortColumn.DISPLAY_NAME.id, 1),
    val pageNumber: Int,
    val pageSize: Int,
)
