/*
 * Click handler for a ticket row. It keeps the row's TicketViewHolder and its TicketsFragment, and
 * on every click it passes both to the static TicketViewHolder.onTicketClicked; the clicked view
 * is ignored.
 */
package app.ticket;

import android.view.View;

import com.prilatix.mvvm.features.ticket.TicketsFragment;

public final class DetailsActionClickListener implements View.OnClickListener {
    public final TicketsFragment.TicketAdapter.TicketViewHolder item;
    public final TicketsFragment outer;

    public DetailsActionClickListener(TicketsFragment.TicketAdapter.TicketViewHolder ticketViewHolder, TicketsFragment ticketsFragment) {
        this.item = ticketViewHolder;
        this.outer = ticketsFragment;
    }

    @Override
    public final void onClick(View view) {
        TicketsFragment.TicketAdapter.TicketViewHolder.onTicketClicked(this.item, this.outer);
    }
}
