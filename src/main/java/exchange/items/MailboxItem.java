/*
 * Shows an ExchangeMailbox as a tappable row, titled by the mailbox name. The summary is joined
 * from whichever of the alias and database name are present.
 */
package exchange.items;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeMailbox;

import app.adhoc.BaseListItem;

/**
 * Row for one mailbox: its name, with the alias and database below.
 */
public final class MailboxItem extends BaseListItem<ExchangeMailbox> {

    public MailboxItem(final ExchangeMailbox mailbox) {
        super(mailbox);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.Name;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.mailbox;
    }

    @Override
    public final String getSummary(final Resources res) {
        // The separator is added only when text is already there: Alias "jdoe" with DatabaseName
        // "DB01" gives "jdoe, " followed by the database_cln text; only DatabaseName gives the
        // database_cln text alone; neither gives an empty string, not null.
        final StringBuilder builder = new StringBuilder();
        if (data.Alias != null)
            builder.append(data.Alias);
        if (data.DatabaseName != null) {
            if (builder.length() > 0)
                builder.append(", ");
            builder.append(res.getString(R.string.database_cln, data.DatabaseName));
        }
        return builder.toString();
    }
}
