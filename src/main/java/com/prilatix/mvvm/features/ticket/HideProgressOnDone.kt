/*
 * Dismisses the owner TicketFragment's progress dialog once a Unit completion signal arrives.
 */
package com.prilatix.mvvm.features.ticket

import app.dialog.ProgressDialogs

internal class HideProgressOnDone(
    private val owner: TicketFragment
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        ProgressDialogs.dismissProgress(owner.requireActivity())
    }

}
