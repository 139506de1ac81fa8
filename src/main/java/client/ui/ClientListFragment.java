/*
 * Lists the clients of the current computer, optionally filtered, sorted by product name then
 * client name with one header per product. loadInBackground fetches them and, when the result
 * fills the server's limit, posts a ClientCountNotifier to tell the user that only the first
 * clients were loaded. buildItems adds the rows and a count footer, and tapping a client opens
 * ClientDetailsFragment with that client. The static unknownProductName, set in setupContext, is
 * shared by the sort comparator and the header logic so that clients without a product name group
 * together.
 */
package client.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.ListHelper;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.era.ERAClient;
import com.prilatix.data.types.era.ERAClientFilter;
import com.prilatix.data.types.era.ERAClients;

import app.text.StringUtils;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.items.ClientItem;

public final class ClientListFragment extends ListController {
	private ERAClientFilter filter;

	/**
	 * Static so the static comparator can read it; it is reassigned on every setupContext.
	 */
	private static String unknownProductName;

	@Override
	public final void setupContext(Bundle bundle, Bundle arguments) {
		super.setupContext(bundle, arguments);
		unknownProductName = getString2(R.string.unknown);
		if(arguments == null)
			throw new RuntimeException("arguments are mandatory");
		filter = (ERAClientFilter) arguments.getSerializable("filter");
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient rmc_) {
		ERAClients clients = rmc_.getEraClients(PcMonitorApp.getComputer().Identifier, filter);
		// A full page, for example 100 clients with a limit of 100, suggests more exist, so the
		// user is told; fewer than the limit posts nothing.
		if (clients != null && fragment != null && !StringUtils.isNullOrEmpty(clients.getClients())
				&& clients.getClients().size() == clients.getLimit()) {
			int count = clients.getClients().size();
			fragment.postToMainThread(new ClientCountNotifier(this, count));
		}
		return clients;
	}

	@Override
	protected final ArrayList buildItems(Serializable data) {
		ERAClients clients = (ERAClients) data;
		return buildClientItems(clients);
	}

	@Override
	public final String getTitle2() {
		if (filter == ERAClientFilter.WithAlerts){
			return getString2(R.string.ClientWithAlerts);
		} else
			return getString2(R.string.Clients) + " - " + PcMonitorApp.getComputer().Name;
	}

	@Override
	public final void onItemAdded(ListItem item) {
		if(item instanceof ClientItem) {
			ClientItem clientItem = (ClientItem) item;
			Bundle bundle = new Bundle();
			bundle.putSerializable("client", clientItem.getClient());
			openScreen(bundle, ClientDetailsFragment.class);
		}
	}

	@Override
	public final Integer getRefreshInterval() {
		return null;
	}

	protected final ArrayList<ListItem<?>> buildClientItems(ERAClients clients) {
		Context ctx = getContext();
		ArrayList items = new ArrayList();

		if(clients == null) {
			items.add(new FooterItem(ctx.getString(R.string.loading_clients)));
		} else if (clients.isError()) {
			items.add(new FooterItem(clients.getErrorMessage()));
		} else {
			// Sorting happens in place on the list held by clients, and because of it a header is
			// added only when the product name changes.
			Collections.sort(clients.getClients(), new ClientNameComparator());

			String lastProductVersion = null;

			for (ERAClient client : clients.getClients()) {
				// Product names are compared ignoring case after null or empty names become
				// unknown, so Agent and agent share one header.
				if (lastProductVersion == null ||
						!lastProductVersion.equalsIgnoreCase(orDefault(client.getProductName(), unknownProductName))) {
					lastProductVersion = client.getProductName();
					lastProductVersion = orDefault(lastProductVersion, unknownProductName);
					items.add(new ListHeaderItem(lastProductVersion));
				}
				items.add(new ClientItem(client));
			}

			// Below the limit the footer reads as found; at the limit it reads as loaded, since
			// more clients may exist.
			int resId = clients.getClients().size() < clients.getLimit() ? R.plurals.clients_found : R.plurals.clients_loaded;
			ListHelper.addCountFooter(ResourceUtils.getQuantityString2(ctx,
				resId,
				clients.getClients().size()), items);
		}

		return items;
	}

	private final static class ClientNameComparator implements Comparator<ERAClient> {
		public final int compare(ERAClient lhs, ERAClient rhs) {
			// Catch lhs or rhs == null and also both == null.
			int peers = lhs == null ? (rhs == null ? 0 : 1) : (rhs == null ? -1 : 2);
			if(peers<2)
				return peers;

			int upgraded = orDefault(lhs.getProductName(), unknownProductName).compareToIgnoreCase(orDefault(rhs.getProductName(), unknownProductName));
			if (upgraded == 0) {
				String lhsName = lhs.getName();
				String rhsName = rhs.getName();
				peers = lhsName == null ? (rhsName == null ? 0 : 1) : (rhsName == null ? -1 : 2);
				if(peers<2)
					return peers;
				return lhs.getName().compareToIgnoreCase(rhs.getName());
			} else {
				return upgraded;
			}
		}
	}

	/**
	 * Null and empty names both map to the default.
	 */
	static String orDefault(String name, String defName) {
		if(StringUtils.isNullOrEmpty(name)) {
			return defName;
		}
		return name;
	}
}
