/*
 * Adapts a TicketFragment into a function that forwards each TicketUiState to its updateUi.
 */
package com.prilatix.mvvm.features.ticket

import models.TicketUiState

class ResultCallback(private val receiver: TicketFragment) : (TicketUiState) -> Unit {
    override fun invoke(p0: TicketUiState) {
        receiver.updateUi(p0)
    }
}
