/*
 * Holds one page of systems with its total count, a more-pages flag and error details.
 */
package com.prilatix.feature.systems

import androidx.annotation.Keep

@Keep
data class SystemsResponse(
    val items: List<System>,
    val totalCount: Int,
    val hasMore: Boolean,
    val isError: Boolean,
    val errorMessage: String?,
)
