/*
 * Makes StatusesFragment's results area visible by calling setResultsVisible(true).
 */
package com.prilatix.mvvm.features.ticket

internal class ShowStatusLoading(
    private val owner: StatusesFragment
) : () -> Unit {

    override fun invoke() {
        owner.setResultsVisible(true)
    }

}
