/*
 * Lists the snapshots of one virtual machine and lets the user create a new snapshot or revert to
 * an existing one. Loading fetches the snapshot list for the current computer and the vmId
 * argument, and buildItems turns it into rows plus a count footer. A create request comes from the
 * menu and a SnapshotDialog, and a revert comes from tapping a row. Each first parks its value in
 * snapshotName or snapshotId, and onConfigured later starts the matching background task and
 * clears both fields. The pending values are written to a bundle and read back in setupContext, so
 * they survive recreation.
 */
package app.xen;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.xen.XenServerVMSnapshot;
import com.prilatix.data.types.xen.XenServerVMSnapshots;

import dialogs.ParentAwareDialogFragment;
import dialogs.SnapshotDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;

import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;

import app.loaders.ListController;

import app.util3.ResourceUtils;

import app.messages.MessageBuilder;

import listitems.SnapshotItem;

public final class SnapshotsFragment
 extends ListController {
	/**
	 * Creates a named snapshot on a background thread and toasts the resulting message when done.
	 * Each run builds its own ComputerMonitorClient from the stored context.
	 */
	static final class CreateSnapshotTask
	 extends AsyncTask {
		private Context context;
		private String serverIdentifier;
		private String vmId;
		private String snapshotName;

		CreateSnapshotTask(final String serverIdentifier, final String vmId, final Context context,
		                   final String snapshotName) {
			super();
			CreateSnapshotTask.this.context = context;
			CreateSnapshotTask.this.serverIdentifier = serverIdentifier;
			CreateSnapshotTask.this.vmId = vmId;
			CreateSnapshotTask.this.snapshotName = snapshotName;
		}

		protected final Object doInBackground(final Object[] array) {
			return MessageBuilder.buildMessage(CreateSnapshotTask.this.context, new ComputerMonitorClient(
			 CreateSnapshotTask.this.context).createXenServerVMSnapshot(CreateSnapshotTask.this.serverIdentifier,
			                                                            CreateSnapshotTask.this.vmId,
			                                                            CreateSnapshotTask.this.snapshotName),
			                                   R.string.command_create_snapshot);
		}

		/**
		 * MessageBuilder may yield null, and then nothing is shown.
		 */
		protected final void onPostExecute(final Object o) {
			final String s = (String) o;
			if (s != null) {
				ToastUtils.show(CreateSnapshotTask.this.context, s);
			}
		}
	}

	/**
	 * Reverts the VM to the snapshot given by server and snapshot id, with the same message and
	 * toast handling as CreateSnapshotTask.
	 */
	static final class RevertSnapshotTask
	 extends AsyncTask {
		private Context context;
		private String serverIdentifier;
		private String snapshotId;

		RevertSnapshotTask(final Context context, final String serverIdentifier, final String snapshotId) {
			super();
			RevertSnapshotTask.this.context = context;
			RevertSnapshotTask.this.serverIdentifier = serverIdentifier;
			RevertSnapshotTask.this.snapshotId = snapshotId;
		}

		protected final Object doInBackground(final Object[] array) {
			return MessageBuilder.buildMessage(RevertSnapshotTask.this.context, new ComputerMonitorClient(
			 RevertSnapshotTask.this.context).revertToXenServerVMSnapshot(RevertSnapshotTask.this.serverIdentifier,
			                                                              RevertSnapshotTask.this.snapshotId),
			                                   R.string.command_revert_to_snapshot);
		}

		protected final void onPostExecute(final Object o) {
			final String s = (String) o;
			if (s != null) {
				ToastUtils.show(RevertSnapshotTask.this.context, s);
			}
		}
	}

	/**
	 * These are pending values that wait for confirmation. The dialog sets snapshotName and a row
	 * tap sets snapshotId. Null means nothing is pending.
	 */
	private String snapshotName;
	private String snapshotId;
	private String vmId;

	public SnapshotsFragment() {
		super();
		this.snapshotName = null;
	}

	public final boolean hasMenu() {
		return true;
	}

	/**
	 * Code 100 selects the create path, and onEvent passes that same code to setTitleRes after a
	 * name is entered. Any other code attempts a revert. Both fields are cleared afterwards
	 * whichever branch ran, so a repeated call starts nothing.
	 */
	public final void onConfigured(final int i) {
		if (i == 100) {
			if (this.snapshotName != null) {
				TaskExecutor.execute(new CreateSnapshotTask(PcMonitorApp.getComputer().Identifier, this.vmId,
				                                            this.getContext(), this.snapshotName), new Void[0]);
			}
		} else if (this.snapshotId != null) {
			TaskExecutor.execute(new RevertSnapshotTask(this.getContext(),
			                                            PcMonitorApp.getComputer().Identifier, this.snapshotId),
			                     new Void[0]);
		}
		this.snapshotName = null;
		this.snapshotId = null;
	}

	/**
	 * The second bundle holds the arguments and must carry vmId, which VmDetailFragment supplies.
	 * The first bundle, when present, restores the pending values written by onRestoreState.
	 */
	public final void setupContext(final Bundle bundle, final Bundle bundle2) {
		if (bundle2 == null) {
			throw new RuntimeException("arguments are mandatory");
		}
		this.vmId = bundle2.getString("vmId");
		if (bundle != null) {
			this.snapshotId = bundle.getString("snapshotId");
			this.snapshotName = bundle.getString("snapshotName");
		}
	}

	public final void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		menuInflater.inflate(R.menu.xen_snapshots, menu);
	}

	/**
	 * Only a SnapshotDialog that returned a non-null name moves on to the confirmation step.
	 */
	public final void onEvent(final ParentAwareDialogFragment parentAwareDialogFragment) {
		if (parentAwareDialogFragment instanceof SnapshotDialog) {
			this.snapshotName = ((SnapshotDialog) parentAwareDialogFragment).getName();
			if (this.snapshotName != null) {
				this.setTitleRes(100);
			}
		}
	}

	/**
	 * Writes both pending values, nulls included, under the keys that setupContext reads back.
	 */
	protected final void onRestoreState(final Bundle bundle) {
		bundle.putString("snapshotId", this.snapshotId);
		bundle.putString("snapshotName", this.snapshotName);
	}

	/**
	 * Returns true for every item, not only create_snapshot.
	 */
	public final boolean onOptionsItemSelected(final MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.create_snapshot) {
			this.applyModel(new SnapshotDialog());
		}
		return true;
	}

	/**
	 * Hides create on read-only computers. The null check skips menus that lack that item.
	 */
	public final void onPrepareOptionsMenu(final Menu menu) {
		final MenuItem item = menu.findItem(R.id.create_snapshot);
		if (item != null) {
			item.setVisible(!PcMonitorApp.getComputer().isReadOnly);
		}
	}

	/**
	 * A null result means the load has not finished, so only a loading footer is shown. Otherwise
	 * one row is added per snapshot, followed by a plural count footer. For example, with 3
	 * snapshots the quantity passed is 3, and with none only the footer appears.
	 */
	protected final ArrayList buildItems(final Serializable serializable) {
		final XenServerVMSnapshots xenServerVMSnapshots = (XenServerVMSnapshots) serializable;
		final Context context = this.getContext();
		final ArrayList list = new ArrayList();
		if (xenServerVMSnapshots == null) {
			list.add(new FooterItem(this.getString2(R.string.loading_snapshots)));
		} else {
			final Iterator<XenServerVMSnapshot> iterator =
			 (Iterator<XenServerVMSnapshot>) xenServerVMSnapshots.getSnapshots().iterator();
			while (iterator.hasNext()) {
				list.add(new SnapshotItem(iterator.next()));
			}
			android.support.v4.media.ListHelper.addCountFooter(ResourceUtils
			 .getQuantityString2(context, R.plurals.snapshots_found,
			                     xenServerVMSnapshots.getSnapshots().size()), list);
		}
		return list;
	}

	/**
	 * Tapping a snapshot records its identifier, which onConfigured later uses for the revert. It
	 * then shows the revert confirmation text and label.
	 */
	public final void onItemAdded(final ListItem listItem) {
		if (listItem instanceof SnapshotItem) {
			this.snapshotId = ((SnapshotItem) listItem).getItem().getIdentifier();
			this.showMessage(this.getString2(R.string.ConfirmRevertSnapshot),
			                 this.getString2(R.string.Revert));
		}
	}

	public final String getTitle2() {
		return ResourceUtils.getFormattedString(this.getContext(), R.string.snapshots_title,
		                                        PcMonitorApp.getComputer().Name);
	}

	/**
	 * Fetches the snapshots for the current computer and for the vmId taken from the arguments.
	 */
	protected final Serializable loadInBackground(final ComputerMonitorClient computerMonitorClient) {
		return computerMonitorClient
		 .getXenServerVMSnapshots(PcMonitorApp.getComputer().Identifier, this.vmId);
	}
}
