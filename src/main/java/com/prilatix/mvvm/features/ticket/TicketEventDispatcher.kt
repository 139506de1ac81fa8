package com.prilatix.mvvm.features.ticket

import app.resource.postError
import app.result.Outcome

internal class TicketEventDispatcher(
    private val mode: Int,
    private val target: Any
) : (Any?) -> Unit {

    // Mode 0 hides the edit screen's progress; any other mode forwards the error to the shared state.
    override fun invoke(p1: Any?) {
        when (this.mode) {
            0 -> {
                // Mode 0 needs an EditTicketFragment target; p1 is ignored.
                val fragment = this.target as EditTicketFragment
                fragment.showProgress(false)
            }
            else -> {
                // Other modes need an Outcome and a TicketsViewModel target, or they throw
                // ClassCastException.
                val outcome = p1 as Outcome
                val viewModel = this.target as TicketsViewModel
                viewModel.state.postError(outcome)
            }
        }
    }

}
