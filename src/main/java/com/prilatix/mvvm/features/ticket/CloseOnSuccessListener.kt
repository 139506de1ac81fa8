/*
 * On success, dismisses the progress dialog and then triggers back navigation on the reply
 * fragment's host activity.
 */
package com.prilatix.mvvm.features.ticket

import app.dialog.ProgressDialogs

internal class CloseOnSuccessListener(private val ticketActivity: ReplyFragment) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        ProgressDialogs.dismissProgress(ticketActivity.activity)
        ticketActivity.activity?.onBackPressed()
    }
}
