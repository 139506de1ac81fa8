/*
 * Finishes closing a ticket. It clears the activity view model's loading flag and dismisses the
 * progress dialog, then navigates back with goBack on PcMonitorActivity or onBackPressed on any
 * other activity.
 */
package com.prilatix.mvvm.features.ticket

import app.dialog.ProgressDialogs
import com.prilatix.ui.activity.PcMonitorActivity

internal class CloseTicketHandler(private val fragment: TicketDetailFragment) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        TicketDetailFragment.getActivityViewModelOf(fragment).setLoading(false)
        ProgressDialogs.dismissProgress(fragment.requireActivity())
        val activity = fragment.requireActivity()
        if (activity is PcMonitorActivity) {
            activity.goBack()
        } else {
            activity.onBackPressed()
        }
    }
}
