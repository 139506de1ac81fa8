/*
 * On any failure outcome, turns off the priority fragment's loading state and ignores the outcome
 * itself.
 */
package com.prilatix.mvvm.features.ticket

import app.result.Outcome as Failure

internal class EditResultListener(private val priorityFragment: PriorityFragment) : (Failure) -> Unit {

    override fun invoke(it: Failure) {
        priorityFragment.setLoading(false)
    }
}
