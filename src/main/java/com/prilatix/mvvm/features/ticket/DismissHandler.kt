/*
 * On any failure outcome, calls setResultsVisible(false) on the owner and ignores the failure
 * itself.
 */
package com.prilatix.mvvm.features.ticket

import app.result.Outcome as Failure

internal class DismissHandler(private val owner: SelectSourceFragment) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        owner.setResultsVisible(false)
    }
}
