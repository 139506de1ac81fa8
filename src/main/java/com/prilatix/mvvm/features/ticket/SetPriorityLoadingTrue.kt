/*
 * Makes PriorityFragment's results area visible via setResultsVisible(true).
 */
package com.prilatix.mvvm.features.ticket

internal class SetPriorityLoadingTrue(private val owner: PriorityFragment) : () -> Unit {

    override fun invoke() {
        owner.setResultsVisible(true)
    }

}
