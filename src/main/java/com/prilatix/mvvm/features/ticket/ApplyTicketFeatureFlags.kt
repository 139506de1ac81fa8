/*
 * Applies the server's feature flags to the edit-ticket screen. One flag picks the done menu or
 * none, another switches the author row between account and requester wording, and a third shows
 * or hides the contact row with its divider. It reads the owner fragment's binding and its draft
 * view model directly.
 */
package com.prilatix.mvvm.features.ticket

import com.prilatix.data.types.actions.MobileAppSupportedFeatures
import app.ticket2.EditableTicket
import app.util3.ViewUtils

internal class ApplyTicketFeatureFlags(
    private val owner: EditTicketFragment
) : (MobileAppSupportedFeatures) -> Unit {

    override fun invoke(p1: MobileAppSupportedFeatures) {
        val supportedFeatures = p1
        when (supportedFeatures.ticketingEditTicketMessage) {
            true -> {
                owner.setMenu(com.prilatix.R.menu.done)
            }

            else -> {
                owner.setMenu(0)
            }
        }
        // Forces the activity to rebuild its options menu so the menu id just set takes effect.
        owner.requireActivity().invalidateOptionsMenu()
        owner.binding.authorRowItem.nameTextView.setText(
            owner.getString(
                when (supportedFeatures.ticketingUseAccountsLabel) {
                    true -> com.prilatix.R.string.account
                    else -> com.prilatix.R.string.requester
                }
            )
        )
        val ticket = owner.ticketViewModel.ticketDraft.value
        // The placeholder is written only when there is no draft or the draft has no requester, so
        // a requester already chosen keeps its text.
        if (ticket?.requester == null) {
            owner.binding.authorRowItem.textView.setText(
                owner.getString(
                    when (supportedFeatures.ticketingUseAccountsLabel) {
                        true -> com.prilatix.R.string.select_account
                        else -> com.prilatix.R.string.select_requester
                    }
                )
            )
        }
        ViewUtils.toggleVisibility(supportedFeatures.ticketingShowContact,
            owner.binding.contactRowItem,
            owner.binding.contactDivider)
    }

}
