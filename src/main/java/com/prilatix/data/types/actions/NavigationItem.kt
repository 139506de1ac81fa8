/*
 * Lists the navigation sections, each with a string key, and lets them travel in a Parcel by enum
 * name. fromKey maps a key string back to its entry, and isEnabled checks an entry against the
 * app's current navigation settings.
 */
package com.prilatix.data.types.actions

import android.os.Parcel
import android.os.Parcelable
import com.prilatix.PcMonitorApp

enum class NavigationItem(val key: String) : Parcelable {
    GROUPS("Systems_Groups"),
    NOTIFICATIONS("Systems_Notifications"),
    TICKET_LIST("Tickets_TicketList"),
    TICKETS_CONFIGURATION("Tickets_Configuration"),
    REPORTING_RECENTS("Reporting_Recents"),
    REPORTING_TEMPLATES("Reporting_Templates"),
    REPORTING_LEGACY("Reporting_Legacy"),
    AUTOMATION_TASKS("Automation_Tasks"),
    WORKFLOW_HISTORY("Automation_WorkflowHistory"),
    POLICIES("PatchManagement_Policies"),
    BACKUP_JOBS("CloudBackup_BackupJobs");

    // Parcelling part
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This writes the constant name, not the key, because createFromParcel reads it back with
        // valueOf.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun fromKey(key: String?): NavigationItem? {
            // This is a linear search over the entries. A null or unmatched key gives null, and
            // "Tickets_TicketList" gives TICKET_LIST.
            return key?.let { entries.find { i -> i.key == it } }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationItem> = object : Parcelable.Creator<NavigationItem> {
            override fun createFromParcel(parcel: Parcel): NavigationItem {
                return NavigationItem.valueOf(parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<NavigationItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

fun NavigationItem.isEnabled(): Boolean {
    return PcMonitorApp.getNavigationSettings().isEnabled(this)
}
