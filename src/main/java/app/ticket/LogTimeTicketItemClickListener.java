/*
 * Click handler that calls openTicketItem on the LogTimeEditFragment it was built with, once per
 * click, ignoring the clicked view.
 */
package app.ticket;

import android.view.View;

public final class LogTimeTicketItemClickListener implements View.OnClickListener {
    public final LogTimeEditFragment fragment;

    public LogTimeTicketItemClickListener(LogTimeEditFragment logTimeEditFragment) {
        this.fragment = logTimeEditFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openTicketItem();
    }
}
