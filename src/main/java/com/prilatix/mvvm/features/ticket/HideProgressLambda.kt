/*
 * Whatever outcome arrives, hides the fragment's results by passing false to setResultsVisible.
 */
package com.prilatix.mvvm.features.ticket

import app.result.Outcome

internal class HideProgressLambda(private val viewModel: TicketSelectorFragment) : (Outcome) -> Unit {
    override fun invoke(it: Outcome) {
        viewModel.setResultsVisible(false)
    }
}
