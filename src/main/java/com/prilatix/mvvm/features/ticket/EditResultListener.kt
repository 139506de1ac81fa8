package com.prilatix.mvvm.features.ticket

import com.prilatix.mvvm.core.interactor.exception.Failure

internal class EditResultListener(private val priorityFragment: PriorityFragment) : (Failure) -> Unit {

    /**
     * Any failure only clears the loading state; no message is shown here.
     */
    override fun invoke(it: Failure) {
        priorityFragment.setLoading(false)
    }
}
