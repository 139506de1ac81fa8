/*
 * Shows a paged list of active SCOM alerts for the current computer, optionally narrowed to one
 * object FQDN taken from the arguments. loadInBackground asks the client for the page after the
 * held result's pagination key, appends it to the alerts already held and sets lastReached.
 * buildItems then turns the accumulated alerts into rows, followed by a load-more or loading row
 * and a count footer. Tapping an alert opens its details screen; on resume, an alert id that
 * screen left in the app session id is removed from the held list.
 */
package app.scom;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMAlert;
import com.prilatix.data.types.scom.SCOMAlerts;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import rows.SCOMAlertItem;

import java.io.Serializable;
import java.util.ArrayList;

import data.DataLoader;

public final class SCOMAlertsFragment extends ListController {
	private String objectFqdn;
	/**
	 * Set when a page comes back with fewer than 200 alerts; it hides the load-more row and
	 * switches the footer to the found plural.
	 */
	private boolean lastReached = false;
	/**
	 * True from a load-more tap until the end of the next background load; while set, buildItems
	 * shows a loading row instead of the load-more row.
	 */
	private boolean loading = false;
	private boolean firstLoad = true;

	@Override
	public final void setupContext(Bundle savedInstanceState, Bundle argz) {
		if (argz != null) {
			this.objectFqdn = argz.getString("objectFQDN");
		}
		if (savedInstanceState != null) {
			this.lastReached = savedInstanceState.getBoolean("lastReached", false);
			this.loading = savedInstanceState.getBoolean("loading", false);
		}
	}

	@Override
	protected final void onDataLoaded(LoaderData data, boolean cached) {
		this.applyList((ListLoaderData) data, false);
	}

	@Override
	public final void onResume() {
		super.onResume();
		DataLoader loader = this.loader;
		if (loader != null && loader.getData() != null) {
			// Drop the alert that was closed on the details screen
			String alertId = PcMonitorApp.getSessionId();
			// Cleared right away so the same id is not looked up again on a later resume.
			PcMonitorApp.setSessionId(null);
			if (alertId != null) {
				Object alert = null;

				// Linear search by id that stops at the first match, so only one alert is removed
				// even if ids repeat.
				for (Object object : ((SCOMAlerts) this.loader.getData()).getAlerts()) {
					if (((SCOMAlert) object).getId().equals(alertId)) {
						alert = object;
						break;
					}
				}

				if (alert != null) {
					((SCOMAlerts) this.loader.getData()).getAlerts().remove(alert);
					// The alert is removed in place from the held result, so the loader is told
					// its data changed.
					this.loader.notifyDataChanged();
				}
			}
		}
	}

	@Override
	public final void onRestoreState(Bundle savedInstanceState) {
		savedInstanceState.putBoolean("lastReached", this.lastReached);
		savedInstanceState.putBoolean("loading", this.loading);
	}

	@Override
	protected final ArrayList buildItems(Serializable snapshot) {
		SCOMAlerts scomAlerts = (SCOMAlerts) snapshot;
		Context context = getContext();
		ArrayList items = new ArrayList();

		// A null snapshot means no result has arrived yet, so only a loading footer is shown.
		if (scomAlerts == null) {
			items.add(new FooterItem(context.getString(R.string.loading_active_alerts)));
		} else if (scomAlerts.isHasError()) {
			// An error result replaces the whole list with a single row carrying the error text.
			items.add(new WrapperItem(-1, -1, null, scomAlerts.getError(), false));
		} else {
			int alerts = scomAlerts.getAlerts().size();

			if (alerts > 0) {
				for (Object object : scomAlerts.getAlerts()) {
					SCOMAlert alert = (SCOMAlert) object;
					SCOMAlertItem scomAlertItem = new SCOMAlertItem(alert);
					scomAlertItem.setMaxDetailLines(3);
					items.add(scomAlertItem);
				}

			}

			// The trailing row is tappable (last argument true) when it offers more alerts, and
			// not tappable while a page is loading; it is left out once the last page has arrived.
			if (!this.lastReached) {
				if (this.loading) {
					items.add(new WrapperItem(0, 0, context.getString(R.string.loading), null, false));
				} else {
					items.add(new WrapperItem(0, 0, context.getString(R.string.load_more_active_alerts), null, true));
				}
			}

			// Counts all accumulated alerts, e.g. 400 after two full pages, using the loaded
			// plural until lastReached switches it to found.
			String message = ResourceUtils.getQuantityString2(context, this.lastReached ? R.plurals.active_alerts_found : R.plurals.active_alerts_loaded, alerts);

			android.support.v4.media.ListHelper.addCountFooter(message, items);
		}
		return items;
	}

	@Override
	public final void onItemAdded(ListItem item) {
		if (item instanceof SCOMAlertItem) {
			Bundle argz = new Bundle();
			argz.putSerializable("alert", ((SCOMAlertItem) item).getItem());
			this.openScreen(argz, ScomAlertDetailsFragment.class);
		} else if (item instanceof WrapperItem) {
			this.loading = true;
			this.loader.notifyDataChanged();
			this.scheduleRefresh();
		}
	}

	@Override
	public final LoaderData createDefaultData() {
		this.firstLoad = true;
		return (ListLoaderData) super.createDefaultData();
	}

	@Override
	protected final void applyList(ListLoaderData data, boolean cached) {
		if (this.firstLoad) {
			this.firstLoad = false;
		}
		super.applyList(data, false);
	}

	@Override
	public final Integer getRefreshInterval() {
		return null;
	}

	@Override
	public final String getTitle2() {
		return ResourceUtils.getFormattedString(this.getContext(), R.string.active_alert_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client) {
		// Continues from the held result: its pagination key and its alert list. With nothing
		// held, the key stays null and the list starts empty.
		SCOMAlerts alerts = (SCOMAlerts) this.loader.getData();
		String faultId = null;
		ArrayList all = null;

		if (alerts != null) {
			faultId = ((SCOMAlerts) alerts).getNextPaginationKey();
			all = ((SCOMAlerts) alerts).getAlerts();
		}

		if (all == null) {
			all = new ArrayList();
		}

		// The object FQDN is null when no arguments were given.
		alerts = client.fetchScomAlertsByIdentifier(PcMonitorApp.getComputer().Identifier, faultId, this.objectFqdn);

		if (alerts != null) {
			// A page with fewer than 200 alerts is the last one
			this.lastReached = ((SCOMAlerts) alerts).getAlerts().size() < 200 ? true : false;
			// The new page is appended to the old alerts and the combined list is set on the new
			// result. For example, 200 held plus 37 fetched yields one result of 237 alerts, with
			// lastReached true.
			all.addAll(((SCOMAlerts) alerts).getAlerts());
			((SCOMAlerts) alerts).setAlerts(all);
		}

		// Cleared whether or not the fetch returned a result.
		this.loading = false;
		return alerts;
	}
}
