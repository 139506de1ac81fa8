/*
 * Loading callback for observeResource that calls setResultsVisible(true) on AddPeopleFragment.
 */
package com.prilatix.mvvm.features.ticket

internal class AddPeopleShowLoading(private val addPeopleFragment: AddPeopleFragment) : () -> Unit {
    override fun invoke() {
        this.addPeopleFragment.setResultsVisible(true)
    }
}
