package com.prilatix.mvvm.features.ticket

import app.callbacks.BaseFragment
import app.ticket.AttachmentItem

internal class DispatchListOrHideLoading(
    private val target: BaseFragment,
    private val mode: Int
) : (Any?) -> Unit {

    // Mode 0 hands a loaded list to the edit screen; any other mode hides the loading state after an error.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (this.mode) {
            0 -> {
                // Unchecked cast: mode 0 needs a List of AttachmentItem and an EditTicketFragment
                // target, or it throws ClassCastException.
                val selectableItems = p1 as List<AttachmentItem>
                val fragment = this.target as EditTicketFragment
                fragment.adapter.submitAttachments(selectableItems)
                fragment.updateAttachmentsVisibility()
            }
            else -> {
                // Any nonzero mode needs a TicketSelectorFragment target; p1 is ignored.
                val fragment = this.target as TicketSelectorFragment
                fragment.setResultsVisible(false)
            }
        }
    }

}
