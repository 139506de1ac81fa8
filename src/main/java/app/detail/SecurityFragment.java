/*
 * Loads the security data of the computer selected in the app and turns it into list rows.
 * loadInBackground fetches a Security object through the client for that computer's identifier.
 * buildItems turns the data it is given into one row per product, or into a single loading row
 * while the data is still null.
 */
package app.detail;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.security.Security;
import com.prilatix.data.types.security.SecurityItem;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FirewallItem;
import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

/**
 * Lists the security products of the current computer (firewall and others) with their status.
 */
public final class SecurityFragment extends ListController {
    @Override
    protected ArrayList buildItems(Serializable data) {
        Security security = (Security) data;
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        // Null data means nothing has loaded yet, so the list shows only a loading footer.
        if (security == null) {
            items.add(new FooterItem(ResourceUtils.getString(getContext(), R.string.loading)));
            return items;
        }
        // Every product becomes a FirewallItem, whatever its kind; an empty product list gives an
        // empty row list with no footer.
        for (SecurityItem product : security.getProducts()) {
            items.add(new FirewallItem(product));
        }
        return items;
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getString(getContext(), R.string.feature_security);
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getSecurity(PcMonitorApp.getComputer().Identifier);
    }
}
