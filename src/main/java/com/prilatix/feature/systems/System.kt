/*
 * Holds a snapshot of one managed computer as an immutable record, with nested records for its
 * notification counts, its place in an organization hierarchy, its uptime and downtime, and its
 * logged-in users. Most properties are nullable, and many are typed Any?, so no shape is fixed for
 * them. Only the boolean flags and the notification counts cannot be null. The only logic is
 * OrganizationStructure.description.
 */
package com.prilatix.feature.systems

import androidx.annotation.Keep

@Keep
data class System(
    val internalIdentifier: String?,
    val identifier: String?,
    val isOnline: Boolean,
    val isServer: Boolean,
    val name: String?,
    val hostname: String?,
    val description: String?,
    val computerType: Int?,
    val subType: Int?,
    val isMaintenance: Boolean,
    val foundBy: List<Int>?,
    val organizationStructure: OrganizationStructure?,
    val loggedInUsers: List<LoggedInUser>?,
    val lastLoggedInUser: LoggedInUser?,
    val diagnosticLogging: Boolean,
    val remoteDesktop: Boolean,
    val remoteDesktopSessions: List<Any?>?,
    val cpuUsage: Any?,
    val availableMemory: Any?,
    val totalMemory: Any?,
    val externalIp: Any?,
    val notifications: SystemNotifications?,
    val lastSeenOnline: Any?,
    val tags: Any?,
    val notes: Any?,
    val clientVersion: Any?,
    val customFields: Any?,
    val softwareUpdates: Any?,
    val protectionStatus: Any?,
    val recentlyAccessedSystem: Any?,
    val uptime: TimeSpan?,
    val downtime: TimeSpan?,
    val serialNumber: Any?,
    val modelNumber: Any?,
    val manufacturer: Any?,
    val osVersion: Any?,
    val osName: Any?,
    val osRawVersion: Any?,
    val lastReboot: Any?,
    val activeNetworkInterfaces: Any?,
    val hardDrives: Any?,
    val networkAdapters: Any?,
    val cpuName: Any?,
    val architectureType: Any?,
    val deviceName: String?,
    val dattoEdrAgentStatus: Any?,
    val dattoEdrAVAgentStatus: Any?,
    val dattoEdrRWDAgentStatus: Any?,
    val dattoEdrAlerts: Any?,
    val dattoEdrIsolation: Any?,
    val dattoEdrPolicies: Any?,
    val managementType: Any?,
    val enrollmentType: Any?,
    val enrollmentStatus: Any?,
    val supervisionMode: Any?,
    val lostMode: Any?,
    val imei: Any?,
    val isRcConsoleAvailable: Boolean,
    val isPowerShellAvailable: Boolean,
    val isTerminalAvailable: Boolean,
    val registryWriteSupported: Boolean,
) {
    // Holds the notification count for each severity level, and none of the counts can be null.
    @Keep
    data class SystemNotifications(
        val critical: Int,
        val normal: Int,
        val elevated: Int,
        val low: Int,
    )

    // Holds the organization, site and group this system sits in, plus a numeric group id.
    @Keep
    data class OrganizationStructure(
        val groupId: Int,
        val groupName: String?,
        val siteName: String?,
        val organizationName: String?,
    ) {
        /**
         * Joins the names from widest to narrowest, so "Org", "Site" and "Group" give "Org > Site
         * > Group". A null name shows up as the text null.
         */
        val description get() = listOf(organizationName, siteName, groupName).joinToString(" > ")
    }

    // Used for both uptime and downtime, and each unit can be null on its own.
    @Keep
    data class TimeSpan(
        val days: Int?,
        val hours: Int?,
        val minutes: Int?,
        val seconds: Int?,
    )

    // Used both for each entry in loggedInUsers and for lastLoggedInUser.
    @Keep
    data class LoggedInUser(
        val userName: String?,
        val displayName: String?,
        val logonTime: Any?,
        val lastInputTime: Any?,
        val idleTime: Any?,
        val sessionTime: Any?,
        val idleTimeCollected: Boolean,
        val isActive: Any?,
    )
}
