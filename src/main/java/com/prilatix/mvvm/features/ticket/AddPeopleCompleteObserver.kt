/*
 * Callback taking a Unit value that reports a successful edit to EditTicketFragment.
 */
package com.prilatix.mvvm.features.ticket

internal class AddPeopleCompleteObserver(private val contactsHost: EditTicketFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        this.contactsHost.onEditSuccess()
    }
}
