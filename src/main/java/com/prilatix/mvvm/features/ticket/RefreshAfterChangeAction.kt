/*
 * Clears and redraws the statuses list, then asks its view model to reload.
 */
package com.prilatix.mvvm.features.ticket

class RefreshAfterChangeAction(private val fragment: StatusesFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            adapter.reset()
            adapter.notifyDataSetChanged()
            viewModel.refresh()
        }
    }
}
