/*
 * Passes every received status list unchanged to the statuses fragment to refresh its list.
 */
package com.prilatix.mvvm.features.ticket

internal class AttachmentsListener(private val statusesFragment: StatusesFragment) : (List<StatusDto>) -> Unit {

    override fun invoke(statuses: List<StatusDto>) {
        statusesFragment.refreshStatuses(statuses)
    }
}
