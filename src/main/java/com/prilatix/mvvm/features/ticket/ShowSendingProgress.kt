/*
 * Shows a progress dialog with the sending text over ReplyFragment's activity, using the nullable
 * activity property rather than requireActivity.
 */
package com.prilatix.mvvm.features.ticket

import app.dialog.ProgressDialogs

internal class ShowSendingProgress(
    private val owner: ReplyFragment
) : () -> Unit {

    override fun invoke() {
        ProgressDialogs.showProgress(
            owner.activity,
            owner.getString(com.prilatix.R.string.sending)
        )
    }

}
