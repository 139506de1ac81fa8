/*
 * Ignores the received Outcome and hides StatusesFragment's results area by calling
 * setResultsVisible(false).
 */
package com.prilatix.mvvm.features.ticket

import app.result.Outcome

internal class HideStatusLoadingOnError(
    statusesFragment: StatusesFragment
) : (Outcome) -> Unit {

    private val owner = statusesFragment

    override fun invoke(p1: Outcome) {
        owner.setResultsVisible(false)
    }

}
