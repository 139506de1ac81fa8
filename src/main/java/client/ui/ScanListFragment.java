/*
 * Lists the scan logs of one client, named in the arguments, on the current computer, and opens
 * ScanDetailsFragment for the tapped scan. loadInBackground fetches the scans by computer
 * identifier and client name, and buildItems turns them into one ScanItem each plus a count
 * footer.
 */
package client.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.ListHelper;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.era.ERAClientScan;
import com.prilatix.data.types.era.ERAClientScans;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;

import app.items.ScanItem;

public final class ScanListFragment extends ListController {

	private String clientName;

	@Override
	public final void setupContext(Bundle bundle, Bundle arguments) {
		super.setupContext(bundle, arguments);
		if(arguments == null)
			throw new RuntimeException("arguments are mandatory");
		clientName = arguments.getString("client");
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient rmc_) {
		String identifier = PcMonitorApp.getComputer().Identifier;
		// The client is looked up by the name ClientDetailsFragment hands over, not by an
		// identifier.
		return rmc_.getEraClientScans(identifier, clientName);
	}

	@Override
	protected final ArrayList buildItems(Serializable data) {
		ERAClientScans scans = (ERAClientScans) data;
		Context ctx = getContext();
		ArrayList items = new ArrayList();

		// Null means still loading and an error shows only its message; otherwise scans keep the
		// server's order with no sorting.
		if(scans == null) {
			items.add(new FooterItem(ctx.getString(R.string.loading_scan_log)));
		} else if (scans.isError()) {
			items.add(new FooterItem(scans.getErrorMessage()));
		} else {
			for (ERAClientScan scan : scans.getScans()) {
				items.add(new ScanItem(scan));
			}
			ListHelper.addCountFooter(ResourceUtils.getQuantityString2(ctx, R.plurals.scan_logs_found, scans.getScans().size()), items);
		}
		return items;
	}

	@Override
	public final String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.scan_log_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	public final void onItemAdded(ListItem item) {
		if(item instanceof ScanItem) {
			ScanItem title = (ScanItem) item;
			Bundle bundle = new Bundle();

			// ScanDetailsFragment's setupContext reads both the client name and the scan.
			bundle.putString("client", clientName);
			bundle.putSerializable("scan", title.getScan());
			openScreen(bundle, ScanDetailsFragment.class);
		}
	}

	@Override
	public final Integer getRefreshInterval() {
		return 15;
	}
}
