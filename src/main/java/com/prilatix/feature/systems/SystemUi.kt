/*
 * Immutable display model of one system, holding its identity, type codes, online, server and
 * maintenance flags, uptime text and per-severity notification counts. @Keep preserves both
 * classes from shrinking.
 */
package com.prilatix.feature.systems

import androidx.annotation.Keep

@Keep
data class SystemUi(
    val identifier: String?,
    val name: String?,
    val description: String?,
    val group: String?,
    val computerType: Int?,
    val subType: Int?,
    val isOnline: Boolean,
    val uptime: String,
    val isServer: Boolean,
    val isMaintenance: Boolean,
    val notifications: SystemUiNotifications?,
    val sourcePage: Int,
) {
    @Keep
    data class SystemUiNotifications(
        val critical: Int,
        val normal: Int,
        val elevated: Int,
        val low: Int,
    )
}
