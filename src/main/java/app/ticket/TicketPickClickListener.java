/*
 * Click handler holding a ReplyFragment; each click passes it to the static
 * ReplyFragment.openLinkedTicket, ignoring the clicked view.
 */
package app.ticket;

import android.view.View;

import com.prilatix.mvvm.features.ticket.ReplyFragment;

public final class TicketPickClickListener implements View.OnClickListener {
    public final ReplyFragment ticketFragment;

    public TicketPickClickListener(ReplyFragment replyFragment) {
        this.ticketFragment = replyFragment;
    }

    @Override
    public final void onClick(View view) {
        ReplyFragment replyFragment = this.ticketFragment;
        ReplyFragment.openLinkedTicket(replyFragment);
    }
}
