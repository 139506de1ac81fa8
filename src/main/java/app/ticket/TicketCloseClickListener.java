/*
 * Click handler bound to an EditTicketFragment at construction. Each click passes that fragment to
 * ScreenUtils.close, and the clicked view is not consulted.
 */
package app.ticket;

import android.view.View;

import com.prilatix.mvvm.core.ui.util.ScreenUtils;
import com.prilatix.mvvm.features.ticket.EditTicketFragment;

public final class TicketCloseClickListener implements View.OnClickListener {
    public final EditTicketFragment ticketFragment;

    public TicketCloseClickListener(EditTicketFragment editTicketFragment) {
        this.ticketFragment = editTicketFragment;
    }

    @Override
    public final void onClick(View view) {
        EditTicketFragment.Companion companion = EditTicketFragment.Companion;
        EditTicketFragment editTicketFragment = this.ticketFragment;
        ScreenUtils.close(editTicketFragment);
    }
}
