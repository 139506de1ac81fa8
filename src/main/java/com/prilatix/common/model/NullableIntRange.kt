/*
 * Holds an integer range whose max and min may each be absent, plus an includingBorders flag.
 */
package com.prilatix.common.model

import androidx.annotation.Keep

@Keep
data class NullableIntRange(
  val includingBorders: Boolean,
  val max: Int?,
  val min: Int?,
)
