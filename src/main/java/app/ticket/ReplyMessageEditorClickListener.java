/*
 * Click handler holding a ReplyFragment; each click passes it to the static
 * ReplyFragment.openMessageEditor, and the clicked view is ignored.
 */
package app.ticket;

import android.view.View;

import com.prilatix.mvvm.features.ticket.ReplyFragment;

public final class ReplyMessageEditorClickListener implements View.OnClickListener {
    public final ReplyFragment ticketFragment;

    public ReplyMessageEditorClickListener(ReplyFragment replyFragment) {
        this.ticketFragment = replyFragment;
    }

    @Override
    public final void onClick(View view) {
        ReplyFragment replyFragment = this.ticketFragment;
        ReplyFragment.openMessageEditor(replyFragment);
    }
}
