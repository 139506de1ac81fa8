package model

import com.prilatix.data.controller.impl.policies.AddonPolicy
import com.prilatix.data.controller.impl.policies.Policy

/**
 * The policies of one system: those applied to it, those that could apply, and add-on policies.
 */
data class Policies(
    val appliedPolicies: List<Policy>?,
    val potentialPolicies: List<Policy>?,
    val addonPolicies: List<AddonPolicy>?,
)
