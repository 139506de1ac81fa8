/*
 * No-argument callback that calls setResultsVisible(true) on the owning selector fragment.
 */
package com.prilatix.mvvm.features.ticket

internal class ErrorRetryLambda(
    private val owner: SelectSourceFragment
) : () -> Unit {
    override fun invoke() {
        owner.setResultsVisible(true)
    }
}
