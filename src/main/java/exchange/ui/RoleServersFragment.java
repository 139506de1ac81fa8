/*
 * Detail screen for one Exchange server role, built from the "role" and "servers" arguments rather
 * than from a server call. setupContext reads both values, and buildItems lists the servers under
 * a header. Tapping a server opens ServerDetailFragment with that server stored under "server".
 */
package exchange.ui;

import android.os.Bundle;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.loaders.DetailsListController;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeServer;
import com.prilatix.data.types.exchange.ExchangeServerRole;

import java.io.Serializable;
import java.util.ArrayList;

import exchange.items.ServerItem;

public final class RoleServersFragment extends DetailsListController
{
    private ExchangeServerRole role;
    private ArrayList<ExchangeServer> servers;

    @Override
    public final void setupContext(Bundle restoredState, Bundle arguments)
    {
        // Without arguments there is no role or server list to show, so setup fails at once.
        if (arguments == null)
        {
            throw new RuntimeException("arguments are mandatory");
        }
        role = (ExchangeServerRole)arguments.getSerializable("role");
        servers = (ArrayList<ExchangeServer>)arguments.getSerializable("servers");
    }

    @Override
    protected final ArrayList<ListItem> buildItems(Serializable results)
    {
        ArrayList<ListItem> items = new ArrayList<>();

        // A null or empty server list gives an empty list with no header.
        if ((servers != null) && (servers.size() > 0))
        {
            items.add(new ListHeaderItem(getString2(R.string.ServersCAP)));

            for (ExchangeServer server : servers)
            {
                items.add(new ServerItem(server));
            }
        }

        return items;
    }

    @Override
    public final void onItemAdded(ListItem item)
    {
        if ((item instanceof ServerItem))
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("server", ((ServerItem)item).getItem());

            openScreen(bundle, ServerDetailFragment.class);
        }
    }

    @Override
    public final int getIconResource(Serializable paramSerializable)
    {
        return R.drawable.cogs;
    }

    @Override
    public final String getSubtitle(Serializable paramSerializable)
    {
        // The subtitle counts the servers from the arguments, e.g. two servers select the plural
        // form of number_of_servers.
        return ResourceUtils.getQuantityString2(getContext(), R.plurals.number_of_servers, this.servers.size());
    }

    @Override
    public final Integer getRefreshInterval()
    {
        // Null turns off periodic reloading; the data here comes only from the arguments.
        return null;
    }

    @Override
    public final String buildFooterText(Serializable paramSerializable)
    {
        // The footer shows the role's own text resource, taken from its textId field.
        return ResourceUtils.getString(getContext(), this.role.textId);
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(getContext(), R.string.role_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(app.remote.ComputerMonitorClient client)
    {
        // Nothing is fetched; buildItems and the header callbacks ignore the results value.
        return "";
    }
}
