package model

import com.prilatix.data.controller.impl.policies.AddonPolicy
import com.prilatix.data.controller.impl.policies.Policy
import java.io.Serializable

/**
 * The policies of one system: those applied to it, those that could apply, and add-on policies.
 * Serializable, as a screen's loaded result is.
 */
data class Policies(
    val appliedPolicies: List<Policy>?,
    val potentialPolicies: List<Policy>?,
    val addonPolicies: List<AddonPolicy>?,
) : Serializable
