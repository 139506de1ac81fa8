/*
 * Passes the pressed dialog button index to the ticket detail fragment's confirmation handler and
 * ignores the dialog itself.
 */
package com.prilatix.mvvm.features.ticket

import android.content.DialogInterface

private class DialogClickHandler(private val fragment: TicketDetailFragment): (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        fragment.onConfirmDialogClick(which)
    }
}
