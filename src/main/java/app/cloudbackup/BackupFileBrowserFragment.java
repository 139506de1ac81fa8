/*
 * Shows one folder level of a cloud backup execution, lets the user check entries, and leads on to
 * the restore step. setupContext reads the arguments and takes the shared AppComponent.
 * loadInBackground asks ComputerMonitorClient.browseCloudBackupJob for the level, and fillData or
 * fillDefaults feed the result through sortAndFilterItems into DetailsRecyclerLoaderData. Opening
 * a folder pushes another instance of this screen with the joined path. The Next item opens
 * RestoreFileFragment. Sort mode and filter sit in fields, and each change to them calls
 * loader.notifyDataChanged so the list is rebuilt.
 */
package app.cloudbackup;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import files.RestoreFileFragment;
import app.loaders.BaseController;
import app.remote.ComputerMonitorClient;
import app.ui.controllers.BackupFileBrowserController;
import app.ui.controllers.BaseFragment;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.restore.BackupExecutionFile;
import com.prilatix.data.types.cloudbackup.restore.BackupJobExecutionFileList;
import com.prilatix.data.types.cloudbackup.restore.OperationType;
import com.prilatix.data.types.file.FolderItemType;
import com.prilatix.ui.load.DetailsRecyclerLoaderData;
import com.prilatix.ui.load.LoaderData;

import dh.AppComponent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.text.StringUtils;

/**
 * Browses one backup execution level by level. The path "volumes" stands for the root and is shown
 * as "/". Selection state lives in the AppComponent taken from the app, not in this screen.
 */
public final class BackupFileBrowserFragment extends BaseController {

	private String systemId;
	private String path;
	/**
	 * Restored from epoch milliseconds, because the Bundle carries the date as a long.
	 */
	private Date date;
	private String folderName;
	private long jobId;
	private OperationType operation;
	/**
	 * 0 sorts by name, 1 by last-modified, 2 by file type and 3 by size. Any other value keeps the
	 * server's order.
	 */
	private int sortMode;
	/**
	 * Case-insensitive substring match on names; null shows every item.
	 */
	private String filter;
	/**
	 * Shared with the other screens through the app, so checks made at one level are still there
	 * at the next.
	 */
	private AppComponent selection;

	public BackupFileBrowserFragment() {
		this.sortMode = 0;
	}

	/**
	 * Opens at the root, using the same "volumes" path that loadInBackground sends as is.
	 */
	public static Bundle createArguments(String systemId, Date date, OperationType operation, long jobId) {
		return buildArguments(systemId, date, operation, jobId, "volumes");
	}

	/**
	 * Writes the keys that setupContext reads back. The date must be non-null because getTime is
	 * called on it.
	 */
	private static Bundle buildArguments(String systemId, Date date, OperationType operation, long jobId, String path) {
		Bundle args = new Bundle();
		args.putString("arg_system_id", systemId);
		args.putString("arg_path", path);
		args.putLong("arg_date", date.getTime());
		args.putLong("arg_job_id", jobId);
		args.putSerializable("arg_operation", operation);
		return args;
	}

	@Override
	public final boolean hasMenu() {
		return true;
	}
	@Override
	public final void refresh() {
		// Only at the root is clearAppComponent called on the app before the item count is stored.
		String restorePath = this.path;
		if (restorePath.equals("volumes")) {
			PcMonitorApp app = (PcMonitorApp) this.getContext();
			app.clearAppComponent();
		}
		// Passes the controller's item count with true, where openFolder passes false.
		AppComponent manager = this.selection;
		BackupFileBrowserController controller = (BackupFileBrowserController) this.view;
		manager.storeItems(controller.getItemCount2(), true);
		super.refresh();
	}
	@Override
	public final void setupContext(Bundle oldState, Bundle args) {
		super.setupContext(oldState, args);
		this.systemId = args.getString("arg_system_id");
		this.path = args.getString("arg_path");
		this.jobId = args.getLong("arg_job_id");
		long rawDate = args.getLong("arg_date");
		this.date = new Date(rawDate);
		this.operation = (OperationType) args.getSerializable("arg_operation");
		PcMonitorApp app = (PcMonitorApp) this.getContext();
		this.selection = app.getAppComponent();
		String fullPath = this.path;
		// Splits on slash or backslash and keeps the last part. "C:\Users\Public" gives "Public",
		// "C:\" gives "C:", and "/" splits into no parts, so it falls back to "/".
		String[] pathParts = fullPath.split("[/\\\\]");
		int partCount = pathParts.length;
		this.folderName = partCount != 0 ? pathParts[partCount - 1] : "/";
	}
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.backup_summary, menu);
	}
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Every branch returns false. Each sort choice only sets the mode and asks the loader to
		// rebuild the list.
		int itemId = item.getItemId();
		switch (itemId) {
			case R.id.sortByName:
				this.sortMode = 0;
				this.loader.notifyDataChanged();
				return false;
			case R.id.sortByDate:
				this.sortMode = 1;
				this.loader.notifyDataChanged();
				return false;
			case R.id.sortByKind:
				this.sortMode = 2;
				this.loader.notifyDataChanged();
				return false;
			case R.id.sortBySize:
				this.sortMode = 3;
				this.loader.notifyDataChanged();
				return false;
			// Stores the item count first, then gives the restore screen this screen's system,
			// date, job and operation plus the RESTORE_BACKUP strategy. No path is included.
			case R.id.nextItem:
				AppComponent sm = this.selection;
				BackupFileBrowserController controller = (BackupFileBrowserController) this.view;
				sm.storeItems(controller.getItemCount2(), true);
				String systemId = this.systemId;
				Date date = this.date;
				OperationType operation = this.operation;
				long jobId = this.jobId;
				Bundle args = new Bundle();
				args.putSerializable("arg_strategy", RestoreFileFragment.RestoreStrategy.RESTORE_BACKUP);
				args.putString("arg_system_id", systemId);
				long rawDate = date.getTime();
				args.putLong("arg_date", rawDate);
				args.putLong("arg_job_id", jobId);
				args.putSerializable("arg_operation", operation);
				this.openScreen(args, RestoreFileFragment.class);
				return false;
		}
		return false;
	}
	@Override
	public final void onResume() {
		super.onResume();
		AppComponent manager = this.selection;
		String path = this.path;
		manager.setPath(path);
		BaseFragment mView = this.view;
		BackupFileBrowserController controller = (BackupFileBrowserController) mView;
		controller.refresh();
		boolean isSelectAll = this.selection.isSelectAll();
		controller.setHeaderChecked(isSelectAll);
	}
	@Override
	public final void onReload(Bundle oldState, boolean forced) {
		super.onReload(oldState, forced);
		if (PcMonitorApp.getComputer() == null) {
			this.fragment.getBaseActivity().closeCurrentScreen();
			return;
		}
		boolean isReadOnly = PcMonitorApp.getComputer().isReadOnly;
		BackupFileBrowserController controller = (BackupFileBrowserController) this.view;
		controller.setCheckboxesHidden(isReadOnly);
	}
	@Override
	protected final LoaderData createData() {
		return new DetailsRecyclerLoaderData();
	}
	@Override
	protected final BaseFragment createView() {
		return new BackupFileBrowserController();
	}
	@Override
	protected final void fillData(LoaderData loaderData, Serializable data, String arg3) {
		DetailsRecyclerLoaderData dl = (DetailsRecyclerLoaderData) loaderData;
		BackupJobExecutionFileList list = (BackupJobExecutionFileList) data;
		String folderName = this.folderName;
		if (folderName.equals("volumes")) {
			folderName = "/";
		}
		dl.setName(folderName);
		String shownPath = this.path;
		if (shownPath.equals("volumes")) {
			shownPath = "/";
		}
		dl.setPath(shownPath);
		ArrayList items = this.sortAndFilterItems(list);
		dl.setFiles(items);
	}
	@Override
	protected final void fillDefaults(LoaderData loaderData) {
		DetailsRecyclerLoaderData dl = (DetailsRecyclerLoaderData) loaderData;
		String folderName = this.folderName;
		if (folderName.equals("volumes")) {
			folderName = "/";
		}
		dl.setName(folderName);
		String shownPath = this.path;
		if (shownPath.equals("volumes")) {
			shownPath = "/";
		}
		dl.setPath(shownPath);
		ArrayList items = this.sortAndFilterItems(null);
		dl.setFiles(items);
	}
	/**
	 * A null result shows a loading message, and an error shows the server's text or UnknownError;
	 * both return an empty list. Otherwise the message is cleared, the list from getItems is
	 * sorted in place by sortMode, and then every item is filtered by name.
	 */
	protected final ArrayList<BackupExecutionFile> sortAndFilterItems(BackupJobExecutionFileList result) {
		Context context = this.getContext();
		ArrayList<BackupExecutionFile> items = new ArrayList<BackupExecutionFile>();
		// The rows are this level's, also when a return from a child screen redraws them before onResume.
		this.selection.setPath(this.path);
		BaseFragment mView = this.view;
		BackupFileBrowserController controller = (BackupFileBrowserController) mView;
		if (result == null) {
			String loadingMessage = context.getString(R.string.loading_files_and_folders);
			controller.showMessage(loadingMessage);
			return items;
		}
		boolean isError = result.isError();
		if (isError) {
			String errorMessage = result.getErrorMessage();
			boolean isEmpty = StringUtils.isNullOrEmpty(errorMessage);
			if (isEmpty) {
				errorMessage = this.getString2(R.string.UnknownError);
			}
			controller.showMessage(errorMessage);
			return items;
		}
		controller.clearMessage();
		List<BackupExecutionFile> files = result.getItems();
		// No items: the message is already cleared, so the result is an empty list with no text.
		if (files == null) {
			return items;
		}
		int mSortMode = this.sortMode;
		if (mSortMode != 0) {
			if (mSortMode != 1) {
				if (mSortMode != 2) {
					if (mSortMode == 3) {
						BackupFileSizeComparator comparator = new BackupFileSizeComparator();
						Collections.sort(files, comparator);
					}
				} else {
					BackupFileTypeComparator comparator = new BackupFileTypeComparator();
					Collections.sort(files, comparator);
				}
			} else {
				BackupFileModifiedComparator comparator = new BackupFileModifiedComparator();
				Collections.sort(files, comparator);
			}
		} else {
			BackupFileNameComparator comparator = new BackupFileNameComparator();
			Collections.sort(files, comparator);
		}
		int fileCount = files.size();
		if (fileCount > 0) {
			Iterator<BackupExecutionFile> iterator = files.iterator();
			for (; iterator.hasNext(); ) {
				BackupExecutionFile element = (BackupExecutionFile) iterator.next();
				AppComponent sm = this.selection;
				boolean isSelectAll = sm.isSelectAll();
				// With select-all on, each item is added before the filter check runs, so items
				// the filter hides are selected too.
				if (isSelectAll) {
					AppComponent selection = this.selection;
					String name = element.getName();
					FolderItemType type = element.getFileType();
					boolean isFile = type == FolderItemType.FILE;
					selection.add(name, isFile);
				}
				String filterText = this.filter;
				// Both sides are lowercased, so the filter "doc" matches "MyDocs.txt".
				if (filterText != null) {
					String lowerCaseName = element.getName().toLowerCase();
					boolean contains = lowerCaseName.contains(filterText.toLowerCase());
					if (!contains) {
						continue;
					}
				}
				items.add(element);
			}
			return items;
		}
		return items;
	}
	public final boolean isSelected(BackupExecutionFile entry) {
		String name = entry.getName();
		boolean selected = this.selection.isSelected(name);
		// The two negations cancel, so the method returns the selection's answer unchanged.
		selected = !selected;
		return !selected;
	}
	/**
	 * Item states are cleared, and the reload runs sortAndFilterItems again. When the flag is
	 * true, that run re-adds every item of the level.
	 */
	public final void setSelectAll(boolean selectAll) {
		AppComponent mSelection = this.selection;
		mSelection.setSelectAll(selectAll);
		AppComponent manager = this.selection;
		manager.clearItemStates();
		this.loader.notifyDataChanged();
	}
	public final void setSelected(BackupExecutionFile entry, boolean selected) {
		BaseFragment mView = this.view;
		BackupFileBrowserController controller = (BackupFileBrowserController) mView;
		boolean selectedEntry = selected;
		if (selectedEntry) {
			AppComponent manager = this.selection;
			String entryName = entry.getName();
			FolderItemType enumType = entry.getFileType();
			boolean isFile = false;
			if (enumType == FolderItemType.FILE) {
				isFile = true;
			}
			manager.add(entryName, isFile);
			AppComponent selection = this.selection;
			// Checking the last unchecked item sets the header and turns on select-all. Unchecking
			// any item turns both off.
			boolean areAllSelected = selection.areAllSelected(controller.getItemCount2());
			if (areAllSelected) {
				controller.setHeaderChecked(true);
				this.selection.setSelectAll(Boolean.TRUE);
			}
		} else {
			AppComponent sm = this.selection;
			String name = entry.getName();
			sm.remove(name);
			sm.setSelectAll(false);
			controller.setHeaderChecked(false);
		}
	}
	/**
	 * Does nothing for files. Only folders lead to a deeper screen.
	 */
	public final void openFolder(BackupExecutionFile entry) {
		FolderItemType type = entry.getFileType();
		FolderItemType fileType = FolderItemType.FILE;
		if (type == fileType) {
			return;
		}
		AppComponent mSelection = this.selection;
		BackupFileBrowserController controller = (BackupFileBrowserController) this.view;
		mSelection.storeItems(controller.getItemCount2(), false);
		String path = this.path;
		String volumes = "volumes";
		// At the root the volume name becomes the whole path. Deeper down the name is joined with
		// a separator, so "C:\" + "Users" gives "C:\Users" and "C:\Users" + "Public" gives
		// "C:\Users\Public".
		boolean isVolumes = path.equals(volumes);
		if (isVolumes) {
			path = entry.getName();
		} else {
			path += (path.endsWith("\\") ? "" : "\\") + entry.getName();
		}
		String systemId = this.systemId;
		Date date = this.date;
		long jobId = this.jobId;
		OperationType operation = this.operation;
		// The child screen keeps the system, date, operation and job, and changes only the path.
		Bundle args = buildArguments(systemId, date, operation, jobId, path);
		this.openScreen(args, BackupFileBrowserFragment.class);
	}
	/**
	 * Passing null removes the filter.
	 */
	public final void setFilter(String filter) {
		this.filter = filter;
		this.loader.notifyDataChanged();
	}
	@Override
	public final String getTitle2() {
		Context context = this.getContext();
		return ResourceUtils.getString(context, R.string.file_browser);
	}
	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client) {
		String systemId = this.systemId;
		String path = this.path;
		Date date = this.date;
		OperationType operation = this.operation;
		return client.browseCloudBackupJob(systemId, date, path, operation);
	}

}
