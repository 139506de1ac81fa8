/*
 * Has the same fields as Policy except parents and profilesCount, and here even id may be null.
 */
package com.prilatix.data.controller.impl.policies

import androidx.annotation.Keep

@Keep
data class PolicyParent(
    val id: Int?,
    val name: String?,
    val description: String?,
    val parentId: Any?,
    val type: Int?,
    val targetType: Any?,
    val isGlobal: Boolean?,
    val isNoPolicy: Boolean?,
)
