/*
 * Turns a list of network interfaces into list rows and opens a usage chart when an interface row
 * is reported through onItemAdded. loadInBackground fetches the interface statuses for the current
 * computer. buildItems maps a null result to a single loading footer. Otherwise it makes one row
 * per interface followed by a count footer. The interface Id travels to NetworkUsageFragment under
 * the "ifId" key.
 */
package app.network.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.ListHelper;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.NetworkInterfaceItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.network.NetworkInterface;

import java.io.Serializable;
import java.util.ArrayList;

public final class NetworkInterfacesFragment extends ListController
{
    @Override
    protected ArrayList buildItems(Serializable item)
    {
        // The unchecked cast assumes the item is an ArrayList of NetworkInterface; any other
        // non-null type fails when the loop reads an element.
        final ArrayList<NetworkInterface> networkInterfaces = (ArrayList<NetworkInterface>) item;
        final Context context = getContext();
        final ArrayList<ListItem> listItems = new ArrayList<>();
        // A null item is shown as a loading message. This differs from an empty list, which yields
        // no interface rows and only the count footer for zero.
        if (networkInterfaces == null) {
            FooterItem footerItem = new FooterItem(context.getString(R.string.loading_network_interfaces));
            listItems.add(footerItem);
            return listItems;
        }
        for (NetworkInterface networkInterface : networkInterfaces) {
            listItems.add(new NetworkInterfaceItem(networkInterface));
        }
        // The plural string is chosen by interface count; for example, 3 interfaces pick the
        // plural form and 1 picks the singular.
        String headerText = ResourceUtils.getQuantityString(context, R.plurals.monitored_network_interfaces_found, networkInterfaces.size());
        ListHelper.addCountFooter(headerText, listItems);
        return listItems;
    }

    @Override
    public void onItemAdded(ListItem listItem)
    {
        if (listItem instanceof NetworkInterfaceItem) {
            Bundle arguments = new Bundle();
            NetworkInterfaceItem item = (NetworkInterfaceItem) listItem;
            // The key "ifId" must match the key read in NetworkUsageFragment.setupContext; with a
            // different key, that screen would get a null interface id.
            arguments.putString("ifId", ((NetworkInterface) item.getItem()).Id);
            openScreen(arguments, NetworkUsageFragment.class);
        }
    }

    @Override
    public String getTitle2()
    {
        String name = PcMonitorApp.getComputer().Name;
        return ResourceUtils.getString(getContext(), R.string.network_title, name);
    }

    @Override
    protected Serializable loadInBackground(final ComputerMonitorClient client)
    {
        return client.getNetworkStatuses(PcMonitorApp.getComputer().Identifier);
    }
}
