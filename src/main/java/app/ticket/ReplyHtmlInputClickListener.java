package app.ticket;

import android.os.Bundle;
import android.view.View;

import com.prilatix.mvvm.core.ui.FragmentLauncher;
import com.prilatix.mvvm.features.ticket.HtmlInputFragment;
import com.prilatix.mvvm.features.ticket.ReplyFragment;

public final class ReplyHtmlInputClickListener implements View.OnClickListener {
    public final ReplyFragment ticketFragment;

    public ReplyHtmlInputClickListener(ReplyFragment replyFragment) {
        this.ticketFragment = replyFragment;
    }

    @Override
    public final void onClick(View view) {
        ReplyFragment replyFragment = this.ticketFragment;
        ReplyFragment.Companion companion = ReplyFragment.Companion;
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // click arrives. HtmlInputFragment.class goes to FragmentLauncher.start with an empty Bundle and false.
        FragmentLauncher.start(replyFragment.requireActivity(), HtmlInputFragment.class, new Bundle(), false);
    }
}
