/*
 * Failure callback for the queue results that calls setResultsVisible(false) on QueuesFragment and
 * ignores the failure.
 */
package com.prilatix.mvvm.features.ticket

import app.result.Outcome as Failure

internal class QueuesFailureLoadingOff(private val queuesFragment: QueuesFragment) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        queuesFragment.setResultsVisible(false)
    }
}
