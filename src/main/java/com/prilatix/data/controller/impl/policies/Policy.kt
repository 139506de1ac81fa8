/*
 * Describes a policy with a required id and nullable parents, counts and flags; parentId and
 * targetType are typed Any?, so their form is not fixed.
 */
package com.prilatix.data.controller.impl.policies

import androidx.annotation.Keep

@Keep
data class Policy(
    val parents: List<PolicyParent>?,
    val profilesCount: Int?,
    val id: Int,
    val name: String?,
    val description: String?,
    val parentId: Any?,
    val type: Int?,
    val targetType: Any?,
    val isGlobal: Boolean?,
    val isNoPolicy: Boolean?,
)
