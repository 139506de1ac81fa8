/*
 * Shows an ExchangeServer as a tappable row titled by its name. The summary is joined from
 * whichever of Edition and Version are present.
 */
package exchange.items;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeServer;

import app.adhoc.BaseListItem;

/**
 * Row for one Exchange server: its name, with edition and version below.
 */
public final class ServerItem extends BaseListItem<ExchangeServer> {

    public ServerItem(final ExchangeServer server) {
        super(server);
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
        return R.drawable.server;
    }

    @Override
    public final String getSummary(final Resources res) {
        // Example: Edition "Standard" with Version "15.1" gives "Standard, 15.1"; only Version
        // gives "15.1"; neither gives an empty string, not null.
        final StringBuilder builder = new StringBuilder();
        if (data.Edition != null)
            builder.append(data.Edition);
        if (data.Version != null) {
            if (builder.length() > 0)
                builder.append(", ");
            builder.append(data.Version);
        }
        return builder.toString();
    }
}
