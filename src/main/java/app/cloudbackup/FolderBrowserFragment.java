/*
 * Lets the user choose a folder on the monitored computer as the restore destination, one level
 * per screen. loadInBackground fetches the folder content, or returns an empty FolderContent for a
 * folder that exists only locally. buildItems lists a header, a create-folder row, the locally
 * created folders and then the fetched subfolders. onItemAdded either opens the create-folder
 * dialog or pushes another instance for the tapped folder. Folders created locally live in items
 * and are brought back after recreation through onRestoreState and setupContext. Next opens
 * RestoreBackupFragment.
 */
package app.cloudbackup;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.cloudbackup.ui.FolderItemRenderer;
import app.lock.CreateFolderDialog;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.restore.OperationType;
import com.prilatix.data.types.file.FolderContent;
import com.prilatix.data.types.file.FolderItem;
import com.prilatix.data.types.file.FolderItemType;

import dh.AppComponent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class FolderBrowserFragment extends DetailsListController {

	private String path;
	private String name;
	private Date date;
	private String systemId;
	private long jobId;
	private OperationType operation;
	/**
	 * When true, loadInBackground skips the computer and returns an empty FolderContent.
	 */
	private boolean fakePath;
	/**
	 * Saved and restored with the Bundle but never set by the code shown here.
	 */
	private FolderItem folder;
	private AppComponent selection;
	/**
	 * FolderItem entries created through the dialog on this screen only; nothing here sends them
	 * to the computer.
	 */
	private ArrayList items;

	public FolderBrowserFragment() {
		this.items = new ArrayList();
	}

	/**
	 * Uses its own keys, "path", "name" and "arg_operation_type", which setupContext reads back.
	 */
	public static Bundle createArguments(String systemId, Date date, long jobId, String path, String name, boolean fakePath, OperationType operation) {
		Bundle args = new Bundle();
		args.putString("arg_system_id", systemId);
		args.putString("path", path);
		args.putString("name", name);
		long rawDate = date.getTime();
		args.putLong("arg_date", rawDate);
		args.putLong("arg_job_id", jobId);
		args.putSerializable("arg_operation_type", operation);
		args.putBoolean("arg_fake_path", fakePath);
		return args;
	}

	@Override
	public final boolean hasMenu() {
		return true;
	}
	@Override
	public final void refresh() {
		// Commits the selection before reloading, as onItemAdded does before opening a child
		// folder.
		AppComponent manager = this.selection;
		manager.commitSelection();
		super.refresh();
	}
	@Override
	public final void setupContext(Bundle oldState, Bundle args) {
		if (args == null) {
			throw new RuntimeException("arguments must not be null");
		} else {
			this.name = args.getString("name");
			this.path = args.getString("path");
			this.systemId = args.getString("arg_system_id");
			this.jobId = args.getLong("arg_job_id");
			long rawDate = args.getLong("arg_date");
			this.date = new Date(rawDate);
			this.fakePath = args.getBoolean("arg_fake_path");
			this.operation = (OperationType) args.getSerializable("arg_operation_type");
			PcMonitorApp app = (PcMonitorApp) this.getContext();
			this.selection = app.getAppComponent();
			// On recreation, restores the saved folder. If no local folders exist yet, it also
			// restores the ones onRestoreState stored in the saved state.
			if (oldState != null) {
				String folderKey = FolderItem.class.getCanonicalName();
				FolderItem item = (FolderItem) oldState.getSerializable(folderKey);
				this.folder = item;
				// The saved list is taken only while items is empty, so folders already added to
				// this instance are not replaced.
				boolean isEmpty = this.items.isEmpty();
				if (isEmpty) {
					ArrayList saved = (ArrayList) oldState.getSerializable(folderKey + ".local");
					if (saved != null) {
						this.items = new ArrayList(saved);
					}
				}
			}
			// The dialog is shown with its class name as tag in onItemAdded. After recreation,
			// finding it by that tag re-attaches a listener, so a name entered later still reaches
			// this instance.
			Class<CreateFolderDialog> cls = CreateFolderDialog.class;
			String name = cls.getName();
			CreateFolderDialog dialog = (CreateFolderDialog) this.fragment.getFragmentManager().findFragmentByTag(name);
			if (dialog != null) {
				NewFolderListener listener = new NewFolderListener();
				dialog.setFolderNameListener(listener);
			}
		}
	}
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Next appears only for a writable computer with at least one selected item.
		if (!PcMonitorApp.getComputer().isReadOnly) {
			boolean isEmpty = this.selection.getSelectedItems().isEmpty();
			if (!isEmpty) {
				inflater.inflate(R.menu.menu_next, menu);
			}
		}
	}
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.nextItem) {
			// The system id comes from the current computer rather than the argument, and this
			// folder's path is passed as arg_dest_path.
			String systemId = PcMonitorApp.getComputer().Identifier;
			String path = this.path;
			long jobId = this.jobId;
			Date date = this.date;
			OperationType operation = this.operation;
			Bundle args = new Bundle();
			args.putString("arg_system_id", systemId);
			args.putString("arg_dest_path", path);
			long rawDate = date.getTime();
			args.putLong("arg_date", rawDate);
			args.putLong("arg_job_id", jobId);
			args.putSerializable("arg_operation_type", operation);
			this.openScreen(args, RestoreBackupFragment.class);
		}
		return false;
	}
	@Override
	public final void onRestoreState(Bundle outState) {
		String folder = FolderItem.class.getCanonicalName();
		FolderItem item = this.folder;
		outState.putSerializable(folder, item);
		AppComponent manager = this.selection;
		ArrayList items = this.items;
		// Locally created folders are kept in this screen's state so setupContext can bring them back.
		outState.putSerializable(folder + ".local", items);
	}
	@Override
	public final void onReload(Bundle oldState, boolean forced) {
		super.onReload(oldState, forced);
		// Uses the wide icon size for the list row height.
		this.setListHeight(R.dimen.list_item_icon_size_wide);
	}
	@Override
	protected final ArrayList buildItems(Serializable data) {
		FolderContent folderContent = (FolderContent) data;
		ArrayList items = new ArrayList();
		ListHeaderItem headerItem = new ListHeaderItem(this.getString2(R.string.Contents));
		items.add(headerItem);
		if (folderContent == null) {
			FooterItem footerItem = new FooterItem(this.getString2(R.string.loading_files_and_folders));
			items.add(footerItem);
			return items;
		}
		Context context = this.getContext();
		int icon = R.drawable.assign_job;
		int titleRes = R.string.create_folder;
		String string = ResourceUtils.getString(context, titleRes);
		// Id -1 marks the create-folder row, which onItemAdded checks for.
		items.add(WrapperItem.createWithId(-1, icon, string, null));
		Iterator<FolderItem> iterator = this.items.iterator();
		while (iterator.hasNext()) {
			FolderItem folderItem = (FolderItem) iterator.next();
			boolean isFolder = true;
			FolderItemRenderer renderer = new FolderItemRenderer(folderItem, isFolder);
			items.add(renderer);
		}
		// Only FOLDER entries are listed; files from the computer are dropped.
		Iterator<FolderItem> itemIterator = folderContent.content.iterator();
		for (; itemIterator.hasNext(); ) {
			FolderItem item = (FolderItem) itemIterator.next();
			FolderItemType itemType = item.getType();
			FolderItemType folderType = FolderItemType.FOLDER;
			boolean isFolder = itemType.equals(folderType);
			if (isFolder) {
				FolderItemRenderer renderer = new FolderItemRenderer(item, false);
				items.add(renderer);
			}
		}
		return items;
	}
	@Override
	public final void onItemAdded(ListItem item) {
		Context context = this.getContext();
		if (!(item instanceof FolderItemRenderer)) {
			long id = item.getStableId();
			long rawId = -1;
			boolean isCreateFolder = id == rawId;
			if (isCreateFolder) {
				CreateFolderDialog dialog = new CreateFolderDialog();
				String name = CreateFolderDialog.class.getName();
				dialog.show(this.fragment.getFragmentManager(), name);
				NewFolderListener listener = new NewFolderListener();
				dialog.setFolderNameListener(listener);
				return;
			}
		} else {
			FolderItemRenderer wrapper = (FolderItemRenderer) item;
			FolderItem folderItem = wrapper.getItem();
			FolderItemType itemType = folderItem.getType();
			FolderItemType folderType = FolderItemType.FOLDER;
			if (itemType == folderType) {
				AppComponent selection = this.selection;
				selection.commitSelection();
				String systemId = this.systemId;
				Date date = this.date;
				long jobId = this.jobId;
				String path = folderItem.getPath();
				String itemName = folderItem.getName();
				// The renderer's isSelected value becomes the child's fakePath flag. The child
				// then shows an empty folder without asking the computer.
				boolean selected = wrapper.isSelected();
				OperationType operation = this.operation;
				Bundle arguments = createArguments(systemId, date, jobId, path, itemName, selected, operation);
				this.openScreen(arguments, FolderBrowserFragment.class);
				return;
			}
		}
	}
	@Override
	public final int getIconResource(Serializable data) {
		FolderContent folderContent = (FolderContent) data;
		return 0;
	}
	@Override
	public final String getSubtitle(Serializable data) {
		FolderContent folderContent = (FolderContent) data;
		return this.path;
	}
	@Override
	public final Integer getRefreshInterval() {
		return 15;
	}
	@Override
	public final String buildFooterText(Serializable data) {
		FolderContent _data = (FolderContent) data;
		String name = this.name;
		return name;
	}
	@Override
	public final String getTitle2() {
		Context context = this.getContext();
		int resId = R.string.folder_browser_title;
		String name = PcMonitorApp.getComputer().Name;
		return ResourceUtils.getFormattedString(context, resId, name);
	}
	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client) {
		// The check comes first, so a folder that exists only locally never reaches
		// fetchFolderContent.
		boolean fakePath = this.fakePath;
		if (fakePath) {
			return new FolderContent();
		}
		String guid = PcMonitorApp.getComputer().Identifier;
		String path = this.path;
		return client.fetchFolderContent(guid, path);
	}
	@Override
	protected final String getCacheSuffix() {
		return this.path;
	}

	/**
	 * Turns a dialog name into a local folder and reloads the list so it appears.
	 */
	private final class NewFolderListener implements CreateFolderDialog.FolderNameListener {

		NewFolderListener() {
		}

		@Override
		public final void onFolderNamed(String name) {
			StringBuilder sb = new StringBuilder();
			String path = FolderBrowserFragment.this.path;
			sb.append(path);
			String slash = "/";
			// Follows the path's own separator: "C:\Data" plus "New" gives "C:\Data\New", and
			// "/home/user" plus "New" gives "/home/user/New".
			boolean hasBackslash = FolderBrowserFragment.this.path.contains("\\");
			if (hasBackslash) {
				slash = "\\";
			}
			sb.append(slash);
			sb.append(name);
			String newFolder = sb.toString();
			FolderItem newItem = new FolderItem(name, newFolder);
			FolderBrowserFragment.this.items.add(newItem);
			FolderBrowserFragment.this.loader.notifyDataChanged();
		}
	}
}
