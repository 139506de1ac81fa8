/*
 * Builds the top XenServer menu: a "details" header followed by two entries, one for hosts and one
 * for virtual machines. Selecting an entry pushes the matching list screen. No data is loaded in
 * the background and there is no auto-refresh, so the list is static apart from the title, which
 * shows the current computer's name.
 */
package app.xen;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.WrapperItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;

import app.loaders.ListController;

import app.remote.ComputerMonitorClient;

import app.util3.ResourceUtils;

public final class HostsMenuScreen extends ListController
{
	public HostsMenuScreen()
	{
		super();
	}

	private WrapperItem hostsItem;
	private WrapperItem virtualMachinesItem;

	@Override
	protected final ArrayList<ListItem> buildItems(Serializable result)
	{
		// Both entries are rebuilt on every buildItems call and kept in fields, because
		// onItemAdded matches the selected item by reference against these exact instances.
		hostsItem = new WrapperItem(R.drawable.hosts, R.drawable.hosts, getString2(R.string.hosts),
			getString2(R.string.ViewAndManageHosts), true);
		virtualMachinesItem =
			new WrapperItem(R.drawable.pc_online, R.drawable.pc_online, getString2(R.string.virtual_machines),
				getString2(R.string.ViewAndManageVM), true);

		ArrayList<ListItem> items = new ArrayList<ListItem>();

		// Details
		final String title1 = getString2(R.string.details);
		final ListHeaderItem headerOne = new ListHeaderItem(title1);
		items.add(headerOne);
		items.add(hostsItem);
		items.add(virtualMachinesItem);
		return items;
	}

	@Override
	public final void onItemAdded(ListItem item)
	{
		// Identity comparison: an item that is neither stored entry is ignored.
		if(item == hostsItem)
			pushScreen(XenServerHostsScreen.class);
		else if(item == virtualMachinesItem)
			pushScreen(VmListFragment.class);
	}

	@Override
	public final Integer getRefreshInterval()
	{
		return null;// no need to auto-refresh
	}

	// region PUBLIC

	@Override
	public final String getTitle2()
	{
		return ResourceUtils.formatString(getContext(), R.string.xen_server_title, PcMonitorApp.getComputer().Name);
	}

	// endregion

	// region BACKGROUND WORK

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client)
	{
		// The empty string is only a non-null placeholder result; buildItems never reads it.
		return "";
	}

	// endregion
}
