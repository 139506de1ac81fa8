/*
 * Click handler holding an EditTicketFragment fixed at construction; each click passes that
 * fragment to the static EditTicketFragment.openAttachmentEditor, and the clicked view is ignored.
 */
package app.ticket;

import android.view.View;

import com.prilatix.mvvm.features.ticket.EditTicketFragment;

public final class EditTicketAttachmentEditorClickListener implements View.OnClickListener {
    public final EditTicketFragment ticketFragment;

    public EditTicketAttachmentEditorClickListener(EditTicketFragment editTicketFragment) {
        this.ticketFragment = editTicketFragment;
    }

    @Override
    public final void onClick(View view) {
        EditTicketFragment editTicketFragment = this.ticketFragment;
        EditTicketFragment.openAttachmentEditor(editTicketFragment);
    }
}
