/*
 * Shows the details of one backup history entry, passed in the arguments under "item", without any
 * network fetch. loadInBackground returns that stored entry, so each refresh hands the same object
 * to buildItems as data. buildItems reads from data, while the icon, subtitle and footer read the
 * item field. The header icon and subtitle both switch over the same twelve states, each falling
 * back to an unknown entry for any other state, and the footer shows the job name.
 */
package license;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.storagecraft.StorageCraftBackupHistoryItem;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;

public final class BackupJobDetailsFragment extends DetailsListController {

	private StorageCraftBackupHistoryItem item;
	
	@Override
	public void setupContext(Bundle context, Bundle parameters) {
		super.setupContext(context, parameters);
		// Without parameters there is no entry to show, so setup fails at once. A bundle without
		// the "item" key still leaves item null.
		if (parameters == null) {
			throw new RuntimeException("arguments are mandatory");
		}
		// BackupHistoryFragment stores the tapped entry under this same key before opening this
		// screen.
		item = (StorageCraftBackupHistoryItem) parameters.getSerializable("item");
	}
	
	@Override
	protected ArrayList buildItems(Serializable data) {
		StorageCraftBackupHistoryItem info = (StorageCraftBackupHistoryItem) data;

		ArrayList items = new ArrayList();
		
		Context context = getContext();
		
		if (info == null) {
			items.add(new FooterItem(ResourceUtils.getString(context, R.string.loading_details)));
			return items;
		}
		
		items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.details)));
		// Text fields go through valueOrNotAvailable. Start and finish times are formatted by
		// formatDateTime with false.
		items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(info.getBackupType()), ResourceUtils.getString(context, R.string.BackupType), false));
		items.add(new WrapperItem(-1, -1, 
				FormatUtils.formatDateTime(info.getStartTime(), false),
				ResourceUtils.getString(context, R.string.StartTime), false));
		items.add(new WrapperItem(-1, -1, FormatUtils.formatDateTime(info.getEndTime(), false),
				ResourceUtils.getString(context, R.string.FinishTime), false));
		items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(info.getVolume()),
				ResourceUtils.getString(context, R.string.Volume), false));
		items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(info.getDestination()),
				ResourceUtils.getString(context, R.string.Destination), false));
		
		
		return items;
	}
	
	@Override
	public int getIconResource(Serializable data) {
		// The icon comes from the item field, not from data. Each of the twelve listed states has
		// its own drawable, and any other state falls through to the unknown icon.
		StorageCraftBackupHistoryItem info = (StorageCraftBackupHistoryItem) data;

		// turn state into an icon
		switch (item.getState()) {
		case Aborted:
			return R.drawable.storagecraft_aborted96;
		case Aborting:
			return R.drawable.storagecraft_aborting96;
		case Completed:
			return R.drawable.storagecraft_completed96;
		case CompletedQueued:
			return R.drawable.storagecraft_completedqueued96;
		case Deleted:
			return R.drawable.storagecraft_deleted96;
		case Disabled:
			return R.drawable.storagecraft_disabled96;
		case Expired:
			return R.drawable.storagecraft_expired96;
		case Failed:
			return R.drawable.storagecraft_failed96;
		case FailedQueued:
			return R.drawable.storagecraft_failedqueued96;
		case Initialized:
			return R.drawable.storagecraft_initialized96;
		case Queued:
			return R.drawable.storagecraft_queued96;
		case Running:
			return R.drawable.storagecraft_running96;
		}
		
		// default
		return R.drawable.storagecraft_unknown96;
	}
	
	@Override
	public String getSubtitle(Serializable data) {
		// The subtitle ignores data and reuses buildStatusText, so it always matches the state
		// behind the icon.
		StorageCraftBackupHistoryItem info = (StorageCraftBackupHistoryItem) data;

		// turn state into display text
		return buildStatusText();
	}
	
	@Override
	public Integer getRefreshInterval() {
		// A refresh every 5 units only returns the same stored entry again, because
		// loadInBackground makes no remote call.
		return 5;
	}
	
	@Override
	public String buildFooterText(Serializable data) {
		StorageCraftBackupHistoryItem info = (StorageCraftBackupHistoryItem) data;

		// The footer is the job name of the stored entry.
		return item.getBackupJobName();
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.backup_job_details_title,
				PcMonitorApp.getComputer().Name);
	}

	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client) {
		// The entry from the arguments is returned as the loaded data, which is why buildItems can
		// cast data to the history item type.
		return item;
	}
	
	/**
	 * Maps each of the same twelve states as getIconResource to a localized status string, with
	 * any other state giving StatusUnknown. For example, FailedQueued gives StatusFailedAndQueued.
	 * The builder only ever receives this one string.
	 */
	public String buildStatusText() {
		Context context = getContext();
		StringBuilder textBuilder = new StringBuilder();
		
		// turn state into display text
		switch (item.getState()) {
		case Aborted:
			textBuilder.append(ResourceUtils.getString(context, R.string.StatusAborted));	
			break;
		case Aborting:
			textBuilder.append(ResourceUtils.getString(context, R.string.StatusAborting));
			break;
		case Completed:
			textBuilder.append(ResourceUtils.getString(context, R.string.StatusCompleted));
			break;
		case CompletedQueued:
			textBuilder.append(ResourceUtils.getString(context, R.string.StatusCompletedandQueued));
			break;
		case Deleted:
			textBuilder.append(ResourceUtils.getString(context, R.string.StatusDeleted));
			break;
		case Disabled:
			textBuilder.append(ResourceUtils.getString(context, R.string.StatusDisabled));
			break;
		case Expired:
			textBuilder.append(ResourceUtils.getString(context, R.string.StatusExpired));
			break;
		case Failed:
			textBuilder.append(ResourceUtils.getString(context, R.string.StatusFailed));
			break;
		case FailedQueued:
			textBuilder.append(ResourceUtils.getString(context, R.string.StatusFailedAndQueued));
			break;
		case Initialized:
			textBuilder.append(ResourceUtils.getString(context, R.string.StatusInitialized));
			break;
		case Queued:
			textBuilder.append(ResourceUtils.getString(context, R.string.StatusQueued));
			break;
		case Running:
			textBuilder.append(ResourceUtils.getString(context, R.string.StatusRunning));
			break;
		default:
			textBuilder.append(ResourceUtils.getString(context, R.string.StatusUnknown));
			break;
		}
		
		return textBuilder.toString();
	}
}
