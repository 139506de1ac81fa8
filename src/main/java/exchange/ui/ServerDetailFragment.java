/*
 * Detail screen for one Exchange server, built from the "server" argument. buildItems lays out a
 * fixed set of rows. onItemAdded turns a tap on a row into navigation chosen by the row's stable
 * id, and it passes the server's Identity or Name on to the next screen.
 */
package exchange.ui;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeServer;

import java.io.Serializable;
import java.util.ArrayList;

public final class ServerDetailFragment extends DetailsListController
{
    private ExchangeServer server;

    @Override
    public final void setupContext(Bundle restoredState, Bundle arguments)
    {
        // Without arguments there is no server to show, and most later callbacks read fields of
        // server.
        if (arguments == null)
        {
            throw new RuntimeException("arguments are mandatory");
        }
        server = (ExchangeServer)arguments.getSerializable("server");
    }

    @Override
    protected final ArrayList<app.adhoc.ListItem> buildItems(Serializable results)
    {
        Context context = getContext();
        ArrayList<ListItem> items = new ArrayList<>();

        items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.details)));
        // Info rows use stable id 0, which the switch in onItemAdded ignores; the Fqdn label is a
        // literal string, not a resource.
        items.add(new WrapperItem(0, 0,  server.Domain, getString2(R.string.Domain), false));
        items.add(new WrapperItem(0, 0, server.Fqdn, "Fqdn", false));

        items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.status)));
        // Ids 1 to 6 are the navigation targets handled in onItemAdded, so changing an id here
        // requires changing the matching case there.
        items.add(new WrapperItem(1, R.drawable.database, ResourceUtils.getString(context, R.string.Databases), ResourceUtils.getString(context, R.string.ManageDatabases), true));
        items.add(new WrapperItem(2, R.drawable.box_open, ResourceUtils.getString(context, R.string.TransortLimits), ResourceUtils.getString(context, R.string.ManageTransportLimits), true));
        items.add(new WrapperItem(3, R.drawable.puzzle_piece, ResourceUtils.getString(context, R.string.ReceiveConnectors), ResourceUtils.getString(context, R.string.ManageReceiveConnectors), true));
        items.add(new WrapperItem(4, R.drawable.puzzle_piece, ResourceUtils.getString(context, R.string.SendConnectors), ResourceUtils.getString(context, R.string.ManageSendConnectors), true));

        items.add(new ListHeaderItem(getString2(R.string.tasks)));
        items.add(new WrapperItem(5, R.drawable.monitor_heart_rate, ResourceUtils.getString(context, R.string.ServicesHealth), ResourceUtils.getString(context, R.string.CheckServicesHealth), true));
        items.add(new WrapperItem(6, R.drawable.monitor_heart_rate, ResourceUtils.getString(context, R.string.ReplicationHealth), ResourceUtils.getString(context, R.string.CheckReplicationHealth), true));

        return items;
    }

    @Override
    public final void onItemAdded(ListItem item)
    {
        if (item instanceof WrapperItem)
        {
            WrapperItem wrapper = (WrapperItem)item;
            int stableId = (int)wrapper.getStableId();
            // One bundle is created per tap; it stays empty for id 4 and for any id outside 1 to
            // 6.
            Bundle bundle = new Bundle();

            // Ids 1, 2, 3 and 6 pass the server's Identity as "targetServer", and id 5 passes Name
            // and Identity under their own keys. Id 4 opens the send connector list with no
            // bundle; that screen loads by the computer Identifier alone.
            switch (stableId)
            {
                case 1:
                    bundle.putString("targetServer", server.Identity);
                    openScreen(bundle, DatabaseListFragment.class);

                    break;

                case 2:
                    bundle.putString("targetServer", server.Identity);
                    openScreen(bundle, ExchangeTransportLimitsFragment.class);

                    break;
                case 3:
                    bundle.putString("targetServer", server.Identity);
                    openScreen(bundle, ReceiveConnectorsFragment.class);

                    break;

                case 4:
                    pushScreen(SendConnectorsFragment.class);

                    break;

                case 5:
                    bundle.putString("name", server.Name);
                    bundle.putString("identity", server.Identity);
                    openScreen(bundle, ServicesHealthFragment.class);

                    break;

                case 6:
                    bundle.putString("targetServer", server.Identity);
                    openScreen(bundle, ReplicationTestResultsFragment.class);

                    break;
            }
        }
    }

    @Override
    public final int getIconResource(Serializable paramSerializable)
    {
        // A fixed icon that no loaded data affects.
        return R.drawable.mail_bulk;
    }

    @Override
    public final String getSubtitle(Serializable paramSerializable)
    {
        // The subtitle is the server's Version field, and the footer is its Name.
        return server.Version;
    }

    @Override
    public final Integer getRefreshInterval()
    {
        // No automatic refresh
        return null;
    }

    @Override
    public final String buildFooterText(Serializable paramSerializable)
    {
        return server.Name;
    }


    @Override
    public final String getTitle2()
    {
        // The title names the selected computer, not this server.
        return ResourceUtils.getFormattedString(getContext(), R.string.server_title, PcMonitorApp.getComputer().Name);

    }


    // Everything shown comes from the arguments, so nothing is loaded
    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client)
    {
        return "";
    }
}
