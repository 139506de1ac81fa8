/*
 * Fetches the organizations from the monitor client and stores the raw response on the activity.
 * It then hands their names to onCompaniesLoaded on the main thread. An empty or null result first
 * shows the no-companies state and then delivers an empty list.
 */
package com.prilatix.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FindCompaniesCoroutine(
    activity: BaseUpdateWidgetActivity
) {
    // With no client the function returns here, so onCompaniesLoaded is never called.
    val client =
        BaseUpdateWidgetActivity.getComputerMonitorClient(activity) ?: return
    val response = client.getOrganizations()
    BaseUpdateWidgetActivity.storeOrganizations(activity, response)
    var companies: ArrayList<String> = ArrayList()
    if (response == null || response.organizations.size <= 0) {
        BaseUpdateWidgetActivity.showNoCompanies(activity)
    } else {
        val organizations = response.organizations
        if (organizations == null) {
            BaseUpdateWidgetActivity.showNoCompanies(activity)
        } else {
            for (item in organizations) {
                companies.add(item.name)
            }
        }
    }
    withContext(Dispatchers.Main) {
        // A copy is passed, so the receiver does not share the local list.
        activity.onCompaniesLoaded(ArrayList(companies))
    }
}
