package com.prilatix.mvvm.features.ticket

import com.prilatix.mvvm.core.interactor.exception.Failure

private class DismissHandler(private val owner: SelectSourceFragment) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        owner.setResultsVisible(false)
    }
}
