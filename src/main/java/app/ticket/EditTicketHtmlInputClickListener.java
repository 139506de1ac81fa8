package app.ticket;

import android.os.Bundle;
import android.view.View;

import com.prilatix.mvvm.core.ui.FragmentLauncher;
import com.prilatix.mvvm.features.ticket.EditTicketFragment;
import com.prilatix.mvvm.features.ticket.HtmlInputFragment;

public final class EditTicketHtmlInputClickListener implements View.OnClickListener {
    public final EditTicketFragment ticketFragment;

    public EditTicketHtmlInputClickListener(EditTicketFragment editTicketFragment) {
        this.ticketFragment = editTicketFragment;
    }

    @Override
    public final void onClick(View view) {
        EditTicketFragment.Companion companion = EditTicketFragment.Companion;
        EditTicketFragment editTicketFragment = this.ticketFragment;
        // requireActivity throws IllegalStateException if EditTicketFragment is not attached when
        // clicked. HtmlInputFragment.class goes to FragmentLauncher.start with an empty Bundle and false.
        FragmentLauncher.start(editTicketFragment.requireActivity(), HtmlInputFragment.class, new Bundle(), false);
    }
}
