/*
 * Click handler holding an EditTicketFragment fixed at construction; each click passes that
 * fragment to the static EditTicketFragment.openPriorityPicker, and the clicked view is ignored.
 */
package app.ticket;

import android.view.View;

import com.prilatix.mvvm.features.ticket.EditTicketFragment;

public final class EditTicketPriorityPickerClickListener implements View.OnClickListener {
    public final EditTicketFragment ticketFragment;

    public EditTicketPriorityPickerClickListener(EditTicketFragment editTicketFragment) {
        this.ticketFragment = editTicketFragment;
    }

    @Override
    public final void onClick(View view) {
        EditTicketFragment editTicketFragment = this.ticketFragment;
        EditTicketFragment.openPriorityPicker(editTicketFragment);
    }
}
