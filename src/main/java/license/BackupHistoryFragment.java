/*
 * Lists one backup job's history page by page, adding each new page to the entries already shown.
 * loadInBackground takes the current data's pagination key and items, requests the next page,
 * appends its items and sets lastReached when the server returns no further key. Tapping a history
 * row opens its details screen. Tapping the trailing wrapper row sets loading, redraws, and
 * schedules a refresh that fetches the next page. lastReached and loading are saved to the bundle
 * and read back in setupContext.
 */
package license;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.storagecraft.StorageCraftBackupHistory;
import com.prilatix.data.types.storagecraft.StorageCraftBackupHistoryItem;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import backup.BackupItemListItem;

import java.io.Serializable;
import java.util.ArrayList;

public final class BackupHistoryFragment extends ListController {

	/**
	 * backupJobId comes from the parameters and selects the job whose history is fetched.
	 */
	private String backupJobId;
	/**
	 * lastReached becomes true once a response carries no pagination key, and it hides the
	 * load-more row.
	 */
	private boolean lastReached = false;
	private boolean initialLoad = true;
	/**
	 * loading is true from a load-more tap until loadInBackground finishes, and it swaps the
	 * load-more text for loading text.
	 */
	private boolean loading = false;
	
	@Override
	public void setupContext(Bundle context, Bundle parameters) {
		if (parameters != null) {
			backupJobId = parameters.getString("backupJobId");
		}
		if (context != null) {
			lastReached = context.getBoolean("lastReached", false);
			loading = context.getBoolean("loading", false);
		}
	}

	@Override
	protected void onDataLoaded(LoaderData data, boolean isRefresh) {
		ListLoaderData listData = (ListLoaderData) data;
		// Each result is applied with isRefresh false, whatever the caller passed.
		applyList(listData, false);
	}

	@Override
	public void onRestoreState(Bundle outState) {
		outState.putBoolean("lastReached", lastReached);
		outState.putBoolean("loading", loading);
	}
	
	@Override
	protected ArrayList buildItems(Serializable data) {
		StorageCraftBackupHistory info = (StorageCraftBackupHistory) data;

		ArrayList items = new ArrayList();
		
		Context context = getContext();
		
		if (info == null) {
			items.add(new FooterItem(context.getString(R.string.loading_backup_history)));
			return items;
		}
		
		// A server-side error replaces the whole list with one row showing its message, and no
		// count footer is added.
		if (info.isError()) {
			// error message
			WrapperItem item = new WrapperItem(-1, -1, null, info.getErrorMessage(), false);
			items.add(item);
			return items;
		}
		
		int count = info.getItems().size();
		
		if (count > 0) {
			for (StorageCraftBackupHistoryItem historyItem : info.getItems()) {
				items.add(new BackupItemListItem(historyItem));
			}
		}
		
		// While more pages remain, the last row offers to load more, or shows loading text while a
		// fetch runs. Once lastReached is set, neither row appears.
		if (!lastReached) {
			if (loading) {
				items.add(new WrapperItem(0, 0, context.getString(R.string.loading), null, false));
			} else {
				items.add(new WrapperItem(0, 0, context.getString(R.string.load_more_backup_logs), null, true));
			}
		}
		
		// count covers every page merged so far, not just the newest one. For example, two pages
		// of 25 give 50, worded as "loaded" until lastReached and as "found" after it.
		int titleplural = lastReached ? R.plurals.backup_logs_found : R.plurals.backup_logs_loaded;
		// append the log count summary to the list
		android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, titleplural, count), items);
		
		return items;
	}

	@Override
	public void onItemAdded(ListItem item) {
		if (item instanceof BackupItemListItem) {
			BackupItemListItem biitem = (BackupItemListItem) item;
			Bundle args = new Bundle();
			args.putSerializable("item", biitem.getItem());
			openScreen(args, BackupJobDetailsFragment.class);
		} else if (item instanceof WrapperItem) {
			// loading is set before notifyDataChanged, so the redraw shows the loading text.
			// scheduleRefresh then requests the reload that fetches the next page.
			loading = true;
			loader.notifyDataChanged();
			scheduleRefresh();
		}
	}

	@Override
	public LoaderData createDefaultData() {
		initialLoad = true;
		return (ListLoaderData) super.createDefaultData();
	}

	@Override
	protected void applyList(ListLoaderData data, boolean isRefresh) {
		if (initialLoad) {
			initialLoad = false;
		}
		super.applyList(data, false);
	}

	@Override
	public Integer getRefreshInterval() {
		return null;
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.backup_history_title,
				PcMonitorApp.getComputer().Name);
	}

	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client) {
		// we need to keep the current items we are showing in the current data
		// and pass along the current pagination key and append this new set
		final StorageCraftBackupHistory olddata = (StorageCraftBackupHistory) loader.getData();
		final String paginationKey;
		final ArrayList<StorageCraftBackupHistoryItem> items;
		
		// With no earlier data, the request is sent with a null key and the merge starts from an
		// empty list.
		if (olddata != null) {
			paginationKey = olddata.getPaginationKey();
			items = olddata.getItems();
		} else {
			paginationKey = null;
			items = null;
		}
		
		// finalItems is whatever getItems returned, or a new list. The new page is appended to it
		// and then set on the fresh result.
		final ArrayList<StorageCraftBackupHistoryItem> finalItems = items != null ? items : new ArrayList<StorageCraftBackupHistoryItem>();
	
		final StorageCraftBackupHistory info = client.getStorageCraftBackupHistory(PcMonitorApp.getComputer().Identifier, backupJobId, paginationKey);
		// A null next-page key marks the last page. If info is null, lastReached and the items are
		// left untouched and null is returned, so buildItems shows the loading footer.
		if (info != null) {
			// paging
			lastReached = info.getPaginationKey() == null;
			// append new items to old items and return new data object
			finalItems.addAll(info.getItems());
			info.setItems(finalItems);
		}
		
		// loading is cleared whether or not the fetch succeeded, so the next build shows the
		// load-more row again unless lastReached is set.
		loading = false;
		
		return info;
	}

}
