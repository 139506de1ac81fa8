/*
 * Failure callback that calls setResultsVisible(false) on AddPeopleFragment and ignores what the
 * failure holds.
 */
package com.prilatix.mvvm.features.ticket

import app.result.Outcome as Failure

internal class AddPeopleFailureHandler(private val fragment: AddPeopleFragment) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        this.fragment.setResultsVisible(false)
    }
}
