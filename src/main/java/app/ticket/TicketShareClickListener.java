/*
 * Click handler that passes its TicketFragment to the static TicketFragment.shareTicket once per
 * click, ignoring the view.
 */
package app.ticket;

import android.view.View;

import com.prilatix.mvvm.features.ticket.TicketFragment;

public final class TicketShareClickListener implements View.OnClickListener {
    public final TicketFragment fragment;

    public TicketShareClickListener(TicketFragment ticketFragment) {
        this.fragment = ticketFragment;
    }

    @Override
    public final void onClick(View view) {
        TicketFragment.shareTicket(this.fragment);
    }
}
