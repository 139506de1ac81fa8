package com.prilatix.mvvm.features.ticket

import app.result.Outcome

/**
 * Error callback for priorities: clears loading and ignores the outcome.
 */
internal class HidePriorityLoadingOnError(private val owner: PriorityFragment) : (Outcome) -> Unit {
    override fun invoke(p1: Outcome) {
        owner.setResultsVisible(false)
    }
}
