/*
 * Forwards each loaded list of selectable items to the contacts fragment's loaded-contacts
 * handler.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.SelectableItem

internal class StatusListUpdater(private val receiver: ContactsFragment):(List<SelectableItem>) -> Unit{
    override fun invoke(list: List<SelectableItem>) {
        receiver.onContactsLoaded(list)
    }

}
