/*
 * Shows an ExchangeQueue as a tappable row, titled by its Identity. The summary joins the status
 * with the message count.
 */
package exchange.items;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeQueue;

import app.adhoc.BaseListItem;

/**
 * Row for one Exchange queue: its identity, with status and message count below.
 */
public final class QueueItem extends BaseListItem<ExchangeQueue> {

    public QueueItem(final ExchangeQueue queue) {
        super(queue);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.Identity;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.mail_bulk;
    }

    @Override
    public final String getSummary(final Resources res) {
        // Example: Status null with MessageCount 12 gives the status_cln text filled with na,
        // followed by ", 12"; a null count leaves only the status text.
        final String status = data.Status != null ? data.Status : res.getString(R.string.na);
        final String text = res.getString(R.string.status_cln, status);
        return data.MessageCount != null ? text + ", " + data.MessageCount : text;
    }
}
