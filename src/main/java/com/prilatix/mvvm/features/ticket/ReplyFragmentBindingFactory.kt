/*
 * Binds TicketDetailBinding2 to the fragment's view, and requireView throws if that view does not
 * exist yet.
 */
package com.prilatix.mvvm.features.ticket

import androidx.fragment.app.Fragment
import app.databinding.TicketDetailBinding2

class ReplyFragmentBindingFactory : (Fragment) -> TicketDetailBinding2 {
    override fun invoke(fragment: Fragment): TicketDetailBinding2 {
        return TicketDetailBinding2.bind(fragment.requireView())
    }
}
