/*
 * Loading callback that calls setResultsVisible(true) on SelectTicketTypeFragment.
 */
package com.prilatix.mvvm.features.ticket

internal class ShowLoadingAction2(private val target: SelectTicketTypeFragment) : () -> Unit {
    override fun invoke() {
        this.target.setResultsVisible(true)
    }
}
