/*
 * Lists the XenServer hosts of the current computer, loaded in the background by computer
 * identifier. Each host becomes a HostItem followed by a count footer; selecting one opens
 * XenServerHostScreen with that host in the arguments under "host", which that screen requires.
 */
package app.xen;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.xen.XenServerHost;
import com.prilatix.data.types.xen.XenServerHosts;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;

import app.items.HostItem;

import app.loaders.ListController;

import app.remote.ComputerMonitorClient;

import app.util3.ResourceUtils;

public final class XenServerHostsScreen extends ListController
{
	public XenServerHostsScreen()
	{
		super();
	}

	@Override
	protected final ArrayList<ListItem> buildItems(Serializable result)
	{
		XenServerHosts hosts = (XenServerHosts) result;
		Context context = getContext();
		ArrayList<ListItem> items = new ArrayList<ListItem>();

		// Null means the load has not finished, so only a loading footer is shown.
		if(hosts == null)
		{
			items.add(new FooterItem(getString2(R.string.loading_hosts)));
			return items;
		}

		for(XenServerHost host : hosts.getHosts())
		{
			items.add(new HostItem(host));
		}

		// Picks the plural form by host count, e.g. one host versus three hosts, and appends it as
		// the count footer.
		String title = ResourceUtils.getQuantityString(context, R.plurals.host_found,  hosts.getHosts().size());
		android.support.v4.media.ListHelper.addCountFooter(title, items);
		return items;
	}

	@Override
	public final void onItemAdded(ListItem item)
	{
		// Only host rows open a screen; the footer and any other items are ignored.
		if(item instanceof HostItem)
		{
			XenServerHost host = ((HostItem) item).getHost();
			Bundle bundle = new Bundle();
			// The whole host object is passed as a Serializable so the detail screen can show its
			// name and power state before its own details load.
			bundle.putSerializable("host", host);
			openScreen(bundle, XenServerHostScreen.class);
		}
	}

	@Override
	public final String getTitle2()
	{
		return ResourceUtils.formatString(getContext(), R.string.hosts_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client)
	{
		XenServerHosts hosts = client.getXenServerHosts(PcMonitorApp.getComputer().Identifier);
		return hosts;
	}
}
