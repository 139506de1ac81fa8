/*
 * Forwards a tapped attachment to the ticket detail fragment's attachment launcher, ignoring the
 * list position.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.AttachmentItem

private class AttachmentClickHandler(private val owner: TicketDetailFragment) : (AttachmentItem, Int) -> Unit {
    override fun invoke(attachment: AttachmentItem, position: Int) {
        owner.attachmentsPickerLauncher.launch(attachment)
    }
}
