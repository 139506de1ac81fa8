/*
 * Holds an error flag with an optional message and code, plus nullable lists of applied, potential
 * and addon policies.
 */
package com.prilatix.data.controller.impl.policies

import androidx.annotation.Keep

@Keep
data class PoliciesResponse(
    val isError: Boolean,
    val errorMessage: String?,
    val errorCode: Int?,
    val appliedPolicies: List<Policy>?,
    val potentialPolicies: List<Policy>?,
    val addonPolicies: List<AddonPolicy>?,
)
