/*
 * Turns on EditTicketFragment's progress indicator; SelectionHandler turns it off.
 */
package com.prilatix.mvvm.features.ticket

internal class ShowTicketProgress(
    private val owner: EditTicketFragment
) : () -> Unit {

    override fun invoke() {
        owner.showProgress(true)
    }

}
