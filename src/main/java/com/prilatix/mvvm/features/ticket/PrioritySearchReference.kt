/*
 * Passes each search string unchanged to PriorityListViewModel.search, serving as the debounced
 * search callback.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.PriorityListViewModel

internal class PrioritySearchReference(
    private val receiver: PriorityListViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        receiver.search(p1)
    }

}
