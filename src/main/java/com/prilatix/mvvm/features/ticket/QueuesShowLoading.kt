/*
 * Loading callback that calls setResultsVisible(true) on QueuesFragment.
 */
package com.prilatix.mvvm.features.ticket

internal class QueuesShowLoading(private val queuesFragment: QueuesFragment) : () -> Unit {
    override fun invoke() {
        queuesFragment.setResultsVisible(true)
    }
}
