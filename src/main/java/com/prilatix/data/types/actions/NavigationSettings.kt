/*
 * Wraps the set of enabled navigation sections and works out from it which tabs should show. The
 * parcel form is the item count followed by each item's enum name. The creator reads them back in
 * that order into an insertion-ordered set.
 */
package com.prilatix.data.types.actions

import android.os.Parcel
import android.os.Parcelable

data class NavigationSettings(val items: Set<NavigationItem>): Parcelable {
    fun isEnabled(item: NavigationItem): Boolean = items.contains(item)

    val isGroupsEnabled: Boolean
        get() = isEnabled(NavigationItem.GROUPS)

    /**
     * The tab shows when NOTIFICATIONS or TICKET_LIST is present. TICKETS_CONFIGURATION on its own
     * counts only when appSettings is null or has no psaLoggedInUsername.
     */
    fun isNotificationsTabEnabled(appSettings: AppSettings?): Boolean = items.contains(
        NavigationItem.NOTIFICATIONS) || items.contains(NavigationItem.TICKET_LIST) ||
                (items.contains(NavigationItem.TICKETS_CONFIGURATION) &&
                        appSettings?.psaLoggedInUsername == null)

    private val reportingItems = setOf(NavigationItem.REPORTING_RECENTS, NavigationItem.REPORTING_LEGACY,
        NavigationItem.REPORTING_TEMPLATES)

    val isReportingEnabled: Boolean
        get() = items.any {  reportingItems.contains(it) }

    private val tasksTabItems = setOf(NavigationItem.AUTOMATION_TASKS, NavigationItem.WORKFLOW_HISTORY,
        NavigationItem.POLICIES, NavigationItem.BACKUP_JOBS)

    /**
     * This is true if any reporting item or any of the four task items is present, so {POLICIES}
     * on its own gives true.
     */
    val isTasksTabEnabled: Boolean
        get() = isReportingEnabled || items.any { tasksTabItems.contains(it) }

    /**
     * Joins keys with the default ", " separator, for example "Systems_Groups, Reporting_Recents".
     */
    override fun toString(): String = items.joinToString { it.key }



    // Parcelling part
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.count())
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun permitAll(): NavigationSettings = NavigationSettings(NavigationItem.entries.toSet())

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationSettings> = object : Parcelable.Creator<NavigationSettings> {
            override fun createFromParcel(parcel: Parcel): NavigationSettings {
                val count = parcel.readInt()
                val items = LinkedHashSet<NavigationItem>(count)
                (0 until count).forEach { _ ->
                    items.add(NavigationItem.CREATOR.createFromParcel(parcel))
                }
                return NavigationSettings(items)
            }
            override fun newArray(size: Int): Array<NavigationSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
