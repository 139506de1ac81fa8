package app.ticket;

import android.os.Bundle;
import android.view.View;

import com.prilatix.mvvm.core.ui.FragmentLauncher;
import com.prilatix.mvvm.features.ticket.TicketFragment;

public final class FragmentOpenClickListener implements View.OnClickListener {
    public final TicketFragment fragment;

    public FragmentOpenClickListener(TicketFragment ticketFragment) {
        this.fragment = ticketFragment;
    }

    @Override
    public final void onClick(View view) {
        TicketFragment.Companion companion = TicketFragment.Companion;
        TicketFragment ticketFragment = this.fragment;
        // requireActivity throws if TicketFragment is detached when clicked.
        // LogTimeEditFragment.class goes to FragmentLauncher.start with an empty Bundle and false.
        FragmentLauncher.start(ticketFragment.requireActivity(), LogTimeEditFragment.class, new Bundle(), false);
    }
}
