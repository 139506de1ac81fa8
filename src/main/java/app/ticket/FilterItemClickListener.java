/*
 * Click handler that sends every click to the static
 * TicketAdapter.NormalViewHolder.onNormalItemClicked. It passes the Callback and the
 * NormalViewHolder given at construction.
 */
package app.ticket;

import android.view.View;

import dn.Callback;

public final class FilterItemClickListener implements View.OnClickListener {
    public final TicketAdapter.NormalViewHolder item;
    public final Callback outer;

    public FilterItemClickListener(Callback callback, TicketAdapter.NormalViewHolder normalViewHolder) {
        this.outer = callback;
        this.item = normalViewHolder;
    }

    @Override
    public final void onClick(View view) {
        TicketAdapter.NormalViewHolder.onNormalItemClicked(this.outer, this.item);
    }
}
