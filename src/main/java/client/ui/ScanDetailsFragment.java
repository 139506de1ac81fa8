/*
 * Shows one scan's details and log lines for a client of the current computer, reloading at a
 * fixed interval. setupContext takes the client name and the scan picked in ScanListFragment;
 * loadInBackground fetches that scan's details and buildItems lays them out as labelled rows.
 * Before the details arrive the subtitle falls back to the scan's own date, while the footer
 * always shows the client name.
 */
package client.ui;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.era.ERAClientScan;
import com.prilatix.data.types.era.ERAClientScanDetails;
import com.prilatix.data.types.era.ERAClientScanLogLine;

import app.text.StringUtils;

import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;

public final class ScanDetailsFragment extends DetailsListController {

	private String clientName;
	
	private ERAClientScan scan;
	
	@Override
	public final void setupContext(Bundle bundle, Bundle arguments) {
		super.setupContext(bundle, arguments);
		// scan must be present, since loadInBackground and getSubtitle dereference it and would
		// throw NullPointerException.
		if(arguments == null)
			throw new RuntimeException("arguments are mandatory");
		clientName = arguments.getString("client");
		scan = (ERAClientScan) arguments.getSerializable("scan");
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient rmc_) {
		String identifier = PcMonitorApp.getComputer().Identifier;
		// The scan identifier comes first and the computer identifier second.
		return rmc_.getEraClientScanDetails(scan.getIdentifier(), identifier);
	}

	@Override
	protected final ArrayList buildItems(Serializable data) {
		ERAClientScanDetails details = (ERAClientScanDetails) data;
		Context ctx = getContext();
		ArrayList items = new ArrayList();
		// A null result means not yet loaded, so only a placeholder row is shown; this screen has
		// no error branch, unlike the client details.
		if(details == null) {
			items.add(new WrapperItem(-1, -1, getString2(R.string.loading_details), null, false));
		} else {
			items.add(new ListHeaderItem(getString2(R.string.details)));
			items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getStatus()), ResourceUtils.getString(ctx, R.string.status), false));
			items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getDateReceived()), ResourceUtils.getString(ctx, R.string.DateReceived), false));
			items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getScannedTargets()), ResourceUtils.getString(ctx, R.string.ScannedTargets), false));
			items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getUser()), ResourceUtils.getString(ctx, R.string.User), false));
			items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getType()), getString2(R.string.Type), false));

			// Counts are boxed and printed directly, so a zero count appears as 0.
			items.add(new WrapperItem(-1, -1, Integer.valueOf(details.getScannedFiles()).toString(), ResourceUtils.getString(ctx, R.string.ScannedFiles), false));
			items.add(new WrapperItem(-1, -1, Integer.valueOf(details.getInfectedFiles()).toString(), ResourceUtils.getString(ctx, R.string.InfectedFiles), false));
			items.add(new WrapperItem(-1, -1, Integer.valueOf(details.getCleanedFiles()).toString(), ResourceUtils.getString(ctx, R.string.CleanedFiles), false));

			// The log section and its header appear only when there are log lines, each as an
			// unlabelled row in the order received.
			if (!StringUtils.isNullOrEmpty(details.getLogLines())) {
				items.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.LogEntries)));
				for (ERAClientScanLogLine logLine : details.getLogLines()) {
					items.add(new WrapperItem(-1, -1, logLine.getText(), null, false));
				}
			}
		}
		return items;
	}

	@Override
	public final String getSubtitle(Serializable data) {
		ERAClientScanDetails details = (ERAClientScanDetails) data;
		// Uses the date carried by the scan from the list until the details load.
		if (details == null) {
			return scan.getDateOccurred(); 
		} else {
			return details.getDateOccurred();
		}
	}

	@Override
	public final String buildFooterText(Serializable data) {
		return clientName;
	}

	@Override
	public final int getIconResource(Serializable data) {
		return R.drawable.report48_old;
	}

	@Override
	public final String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.scan_details_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	public final Integer getRefreshInterval() {
		return 15;
	}
}
