/*
 * Lists the receive connectors of the server named by the optional "targetServer" argument. Until
 * the first load finishes it shows only a loading footer. It refreshes on an interval of 15, and
 * tapping a connector opens ReceiveConnectorFragment with that connector under the "rc" key, the
 * key that screen requires.
 */
package exchange.ui;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.ListItem;
import app.adhoc.FooterItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeReceiveConnector;
import com.prilatix.data.types.exchange.ExchangeReceiveConnectors;

import exchange.items.ReceiveConnectorItem;

import java.io.Serializable;
import java.util.ArrayList;

public final class ReceiveConnectorsFragment extends ListController
{
    private String targetServer;

    @Override
    public final void setupContext(Bundle savedState, Bundle initialState)
    {
        // Without arguments targetServer stays null and is passed to the client as null.
        if (initialState != null)
        {
            this.targetServer = initialState.getString("targetServer");
        }

        super.setupContext(savedState, initialState);
    }

    @Override
    protected final ArrayList buildItems(Serializable state)
    {
        ExchangeReceiveConnectors connectors = (ExchangeReceiveConnectors) state;

        Context context = this.getContext();
        ArrayList list = new ArrayList();

        // null state means nothing has loaded yet, so the list holds just the loading footer.
        if (connectors == null)
        {
            list.add(new FooterItem(context.getString(R.string.loading_receive_connectors)));
            return list;
        }

        for (ExchangeReceiveConnector connector : connectors.getReceiveConnectors())
        {
            list.add(new ReceiveConnectorItem(connector));
        }

        // The footer uses the plural string for the connector count; for example 3 connectors
        // selects the quantity form for 3.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString(context, R.plurals.receive_connectors_found, connectors.getReceiveConnectors().size()), list);

        return list;
    }

    @Override
    public final void onItemAdded(ListItem item)
    {
        if (item instanceof ReceiveConnectorItem)
        {
            Bundle bundle = new Bundle();
            // Only the connector is passed on; targetServer is not forwarded to the detail screen.
            bundle.putSerializable("rc", ((ReceiveConnectorItem) item).getConnector());
            this.openScreen(bundle, ReceiveConnectorFragment.class);
        }
    }

    @Override
    public final Integer getRefreshInterval()
    {
        return 15;
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(this.getContext(), R.string.receive_connectors_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client)
    {
        return client.getExchangeReceiveConnectors(PcMonitorApp.getComputer().Identifier, this.targetServer);
    }
}
