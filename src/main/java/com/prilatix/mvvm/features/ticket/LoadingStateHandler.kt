/*
 * Adapts an outcome callback to a contacts fragment by calling setResultsVisible(false) on it,
 * whatever outcome arrives.
 */
package com.prilatix.mvvm.features.ticket

import app.result.Outcome

internal class LoadingStateHandler(private val receiver: ContactsFragment): (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        onStatusChanged(outcome)
    }

    private fun onStatusChanged(outcome: Outcome) {
        receiver.setResultsVisible(false)
    }
}
