/*
 * Groups Exchange servers under one ExchangeServerRole. The row's owner adds each server holding
 * the role through addServer, and the summary lists their names in the order added. The title is
 * the string resource named by the role's textId.
 */
package exchange.items;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeServer;
import com.prilatix.data.types.exchange.ExchangeServerRole;

import java.util.ArrayList;

import app.adhoc.BaseListItem;

/**
 * Row for one Exchange server role, collecting the servers that hold it.
 */
public final class RoleItem extends BaseListItem<ExchangeServerRole> {

    /**
     * Starts empty, so a role with no servers added yet shows an empty summary; duplicates are
     * kept, since add does no check.
     */
    private final ArrayList<ExchangeServer> servers = new ArrayList<ExchangeServer>();

    public RoleItem(final ExchangeServerRole role) {
        super(role);
    }

    public final void addServer(final ExchangeServer server) {
        servers.add(server);
    }

    /**
     * Returns the list field itself, so a caller that changes it changes what this row's summary
     * shows.
     */
    public final ArrayList<ExchangeServer> getServers() {
        return servers;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return res.getString(data.textId);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.cogs;
    }

    @Override
    public final String getSummary(final Resources res) {
        // Example: servers named "EX1" then "EX2" give "EX1, EX2"; a single server gives its name
        // with no comma.
        final StringBuilder builder = new StringBuilder();
        for (ExchangeServer server : servers) {
            if (builder.length() > 0)
                builder.append(", ");
            builder.append(server.Name);
        }
        return builder.toString();
    }
}
