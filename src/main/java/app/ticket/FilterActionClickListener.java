/*
 * Click handler that sends every click to the static
 * TicketAdapter.TimeLogViewHolder.onTimeLogClicked. It passes the Callback and the
 * TimeLogViewHolder given at construction, in that order.
 */
package app.ticket;

import android.view.View;

import dn.Callback;

public final class FilterActionClickListener implements View.OnClickListener {
    public final TicketAdapter.TimeLogViewHolder item;
    public final Callback outer;

    public FilterActionClickListener(Callback callback, TicketAdapter.TimeLogViewHolder timeLogViewHolder) {
        this.outer = callback;
        this.item = timeLogViewHolder;
    }

    @Override
    public final void onClick(View view) {
        TicketAdapter.TimeLogViewHolder.onTimeLogClicked(this.outer, this.item);
    }
}
