/*
 * No-argument callback that calls showProgress(true) on EditTicketFragment.
 */
package com.prilatix.mvvm.features.ticket

internal class AddPeopleRefreshAction(private val contactsHost: EditTicketFragment) : () -> Unit {
    override fun invoke() {
        this.contactsHost.showProgress(true)
    }
}
