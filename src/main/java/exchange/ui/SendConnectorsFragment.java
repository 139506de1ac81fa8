/*
 * List of send connectors on the current computer, with a refresh interval of 15. loadInBackground
 * fetches the connectors by the computer's Identifier, and buildItems makes one row per connector
 * plus a count footer. Tapping a row opens SendConnectorFragment with that connector stored under
 * "sc", the key that screen's setupContext reads.
 */
package exchange.ui;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeSendConnector;
import com.prilatix.data.types.exchange.ExchangeSendConnectors;

import java.io.Serializable;
import java.util.ArrayList;

import exchange.items.SendConnectorItem;

public final class SendConnectorsFragment extends ListController
{
    @Override
    protected final ArrayList<ListItem> buildItems(Serializable results)
    {
        ExchangeSendConnectors connectors = (ExchangeSendConnectors)results;
        Context context = getContext();
        ArrayList<ListItem> items = new ArrayList<>();

        // Null results mean the first load has not finished yet, so only a loading footer is
        // shown.
        if (connectors == null)
        {
            items.add(new FooterItem(context.getString(R.string.loading_send_connectors)));
        }
        else{
            // Rows keep the order in which the server returned the connectors.
            for (ExchangeSendConnector c : connectors.getSendConnectors())
            {
                items.add(new SendConnectorItem(c));
            }

            // The plural form follows the connector count, e.g. one connector selects the singular
            // form.
            android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.send_connectors_found, connectors.getSendConnectors().size()), items);
        }

        return items;
    }

    @Override
    public final void onItemAdded(ListItem item)
    {
        if ((item instanceof SendConnectorItem))
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("sc", ((SendConnectorItem)item).getItem());

            openScreen(bundle, SendConnectorFragment.class);
        }
    }

    @Override
    public final Integer getRefreshInterval()
    {
        return 15;
    }

    @Override
    public final String  getTitle2()
    {
        return ResourceUtils.getFormattedString(getContext(), R.string.send_connectors_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client)
    {
        return client.getExchangeSendConnectors(PcMonitorApp.getComputer().Identifier);
    }
}
