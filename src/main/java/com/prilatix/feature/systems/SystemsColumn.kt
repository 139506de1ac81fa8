/*
 * Pairs a column id with a group number, kept from shrinking.
 */
package com.prilatix.feature.systems

import androidx.annotation.Keep

@Keep
data class SystemsColumn(
    val id: Int,
    val group: Int,
)
