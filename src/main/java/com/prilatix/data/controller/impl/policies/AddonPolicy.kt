/*
 * Describes an addon policy: only id is required, every other field may be null, and extra is
 * typed Any? so its form is not fixed.
 */
package com.prilatix.data.controller.impl.policies

import androidx.annotation.Keep

@Keep
data class AddonPolicy(
    val id: Int,
    val name: String?,
    val description: String?,
    val extra: Any?,
    val addonGroup: Int?,
    val addonTypeId: Int?,
)
