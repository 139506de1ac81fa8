/*
 * Hides EditTicketFragment's progress indicator for any received Outcome, whatever its type.
 */
package com.prilatix.mvvm.features.ticket

import app.result.Outcome

internal class SelectionHandler(
    private val fragment: EditTicketFragment
) : (Outcome) -> Unit {

    override fun invoke(p1: Outcome) {
        fragment.showProgress(false)
    }

}
