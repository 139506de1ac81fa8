/*
 * Applies supported-feature flags to the ticket detail screen. It shows or hides the delete and
 * log-time buttons with their dividers, and inflates or clears the ticket menu by the edit-message
 * flag. It also titles the requester field as account or requester.
 */
package com.prilatix.mvvm.features.ticket

import com.prilatix.R
import com.prilatix.data.types.actions.MobileAppSupportedFeatures
import app.util3.ViewUtils

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal class FeatureSupportHandler(private val owner: TicketDetailFragment) : Function1<MobileAppSupportedFeatures, Unit>
{
    override fun invoke(value: MobileAppSupportedFeatures)
    {
        val canDelete = value.ticketingDeleteTicket
        val canLogTime = value.ticketingLogTime

        ViewUtils.setVisible(canDelete, owner.getBindingOf().deleteButton,
            owner.getBindingOf().deleteDivider)
        ViewUtils.setVisible(canLogTime, owner.getBindingOf().logTimeButton,
            owner.getBindingOf().logTimeDivider)

        if (value.ticketingEditTicketMessage)
        {
            owner.inflateTicketMenu(R.menu.ticket_details)
        }
        else
        {
            owner.clearTicketMenu()
        }

        // The activity must rebuild its options menu so that the inflated or cleared ticket menu
        // takes effect.
        owner.requireActivity().invalidateOptionsMenu()

        owner.getBindingOf().requesterField.getTitleView().setText(
            owner.getString(
                when (value.ticketingUseAccountsLabel)
                {
                    true -> R.string.account
                    else -> R.string.requester
                }
            )
        )
    }
}
