/*
 * Shows the replication status of one virtual machine and lets the user pick replication commands
 * to run on it. setupContext must run first, since it takes the machine details from the "vm"
 * extra that loadInBackground, onConfigured and the health fallbacks all read. loadInBackground
 * fetches the status from the agent, and buildItems turns it into detail rows, optional primary
 * and extended sections, and action rows. getIconResource and buildFooterText reflect the status's
 * health. Tapping an action row stores a pending command and shows a confirmation message, and
 * onConfigured runs the stored command, if any, in a CommandTask whose result appears as a toast.
 */
package app.vm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;

import app.loaders.DetailsListController;

import app.messages.MessageBuilder;

import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;

import app.toast.ToastUtils;

import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import ad.ui.IconLoader;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vm.VirtualMachineDetails;
import com.prilatix.data.types.vm.VirtualMachineReplicationCommand;
import com.prilatix.data.types.vm.VirtualMachineReplicationHealth;
import com.prilatix.data.types.vm.VirtualMachineReplicationMode;
import com.prilatix.data.types.vm.VirtualMachineReplicationRelationshipType;
import com.prilatix.data.types.vm.VirtualMachineReplicationState;
import com.prilatix.data.types.vm.VirtualMachineReplicationStatuses;
import com.prilatix.data.types.vm.VirtualMachineReplicationType;

import java.io.Serializable;
import java.util.ArrayList;

public final class VmReplicationFragment extends DetailsListController {
	/**
	 * Machine details from the "vm" argument, of which only Name and ReplicationHealth are read
	 * here. It stays null until setupContext runs, and the methods that read it assume it is set.
	 */
	private VirtualMachineDetails vmDetails;
	/**
	 * Command chosen by the last tapped action row, kept until onConfigured runs it and stored
	 * under the "command" key in the state bundle. Null means nothing has been chosen yet.
	 */
	private VirtualMachineReplicationCommand command;

	/**
	 * Rows come in sections: a Details header with health and mode, then a section for each of the
	 * primary and extended statuses that is present, then an Actions section. Info rows use stable
	 * id 0 and no icon, while action rows use ids 1 to 6, which onItemAdded maps back to commands.
	 */
	@Override
	protected ArrayList buildItems(Serializable itemSerializable) {
		VirtualMachineReplicationStatuses status = (VirtualMachineReplicationStatuses) itemSerializable;
		Context context = getContext();
		ArrayList<ListItem> items = new ArrayList<>();

		if (status == null) {
			items.add(new FooterItem(ResourceUtils.getString(context, R.string.loading_replication_status)));
		} else {
			// Read-only computers never get the Actions section, whatever the status allows.
			boolean isReadOnly = PcMonitorApp.getComputer().isReadOnly;
			items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.details)));
			items.add(new WrapperItem(0, 0, healthLabel(status.getReplicationHealth()), ResourceUtils.getString(context, R.string.Health), false));
			items.add(new WrapperItem(0, 0, modeLabel(status.getReplicationMode()), ResourceUtils.getString(context, R.string.Mode), false));

			if (status.getPrimaryReplicationStatus() != null) {
				items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.PrimaryReplication)));

				if (status.getPrimaryReplicationStatus().getRelationshipType() != null) {
					items.add(new WrapperItem(0, 0, relationshipLabel(status.getPrimaryReplicationStatus().getRelationshipType()), ResourceUtils.getString(context, R.string.Type), false));
				}

				items.add(new WrapperItem(0, 0, stateLabel(status.getPrimaryReplicationStatus().getReplicationState()), ResourceUtils.getString(context, R.string.State), false));

				if (status.getPrimaryReplicationStatus().getFailedOverReplicationType() != null) {
					items.add(new WrapperItem(0, 0, typeLabel(status.getPrimaryReplicationStatus().getFailedOverReplicationType()), ResourceUtils.getString(context, R.string.FailedOverReplicationType), false));
				}

				// The apply and replication time rows are added even when those times are null.
				// Only the last replication type and the application-consistent time are skipped
				// when missing.
				items.add(new WrapperItem(0, 0, FormatUtils.formatDateTime(status.getPrimaryReplicationStatus().getLastApplyTime(), false), ResourceUtils.getString(context, R.string.LastApplyTime), false));
				items.add(new WrapperItem(0, 0, FormatUtils.formatDateTime(status.getPrimaryReplicationStatus().getLastReplicationTime(), false), ResourceUtils.getString(context, R.string.LastReTime), false));

				// The last replication type is listed only when its time exists too, so a type
				// without a time stays hidden.
				if (status.getPrimaryReplicationStatus().getLastReplicationTime() != null && status.getPrimaryReplicationStatus().getLastReplicationType() != null) {
					items.add(new WrapperItem(0, 0, typeLabel(status.getPrimaryReplicationStatus().getLastReplicationType()), ResourceUtils.getString(context, R.string.LastRepType), false));
				}

				if (status.getPrimaryReplicationStatus().getLastApplicationConsistentReplicationTime() != null) {
					items.add(new WrapperItem(0, 0, FormatUtils.formatDateTime(status.getPrimaryReplicationStatus().getLastApplicationConsistentReplicationTime(), false), ResourceUtils.getString(context, R.string.LastAppConsistentRep), false));
				}
			}

			// The extended section mirrors the primary one row for row, except that its
			// failed-over type row uses the FailedOverRepType label string.
			if (status.getExtendedReplicationStatus() != null) {
				items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.ExtendedReplication)));

				if (status.getExtendedReplicationStatus().getRelationshipType() != null) {
					items.add(new WrapperItem(0, 0, relationshipLabel(status.getExtendedReplicationStatus().getRelationshipType()), ResourceUtils.getString(context, R.string.Type), false));
				}

				items.add(new WrapperItem(0, 0, stateLabel(status.getExtendedReplicationStatus().getReplicationState()), ResourceUtils.getString(context, R.string.State), false));

				if (status.getExtendedReplicationStatus().getFailedOverReplicationType() != null) {
					items.add(new WrapperItem(0, 0, typeLabel(status.getExtendedReplicationStatus().getFailedOverReplicationType()), ResourceUtils.getString(context, R.string.FailedOverRepType), false));
				}

				items.add(new WrapperItem(0, 0, FormatUtils.formatDateTime(status.getExtendedReplicationStatus().getLastApplyTime(), false), ResourceUtils.getString(context, R.string.LastApplyTime), false));
				items.add(new WrapperItem(0, 0, FormatUtils.formatDateTime(status.getExtendedReplicationStatus().getLastReplicationTime(), false), ResourceUtils.getString(context, R.string.LastReTime), false));

				if (status.getExtendedReplicationStatus().getLastReplicationTime() != null && status.getExtendedReplicationStatus().getLastReplicationType() != null) {
					items.add(new WrapperItem(0, 0, typeLabel(status.getExtendedReplicationStatus().getLastReplicationType()), ResourceUtils.getString(context, R.string.LastRepType), false));
				}

				if (status.getExtendedReplicationStatus().getLastApplicationConsistentReplicationTime() != null) {
					items.add(new WrapperItem(0, 0, FormatUtils.formatDateTime(status.getExtendedReplicationStatus().getLastApplicationConsistentReplicationTime(), false), ResourceUtils.getString(context, R.string.LastAppConsistentRep), false));
				}
			}

			// The header is added only when at least one action flag is set, so a status with no
			// allowed actions shows no empty Actions heading.
			if (!isReadOnly && (status.isCanInitiateFailover() || status.isCanCommitFailover() || status.isCanRevertFailover() || status.isCanReverseReplication() || status.isCanStartReplication() || status.isCanTestReplicaSystem())) {
				items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.Actions)));

				if (status.isCanInitiateFailover()) {
					// Action rows pass true as the last argument, unlike the info rows. Each row's
					// stable id is what onItemAdded switches on; for example, id 3 selects
					// RevertFailover.
					items.add(new WrapperItem(1, R.drawable.cogs, ResourceUtils.getString(context, R.string.InitFailover), ResourceUtils.getString(context, R.string.InitFailoverForVM), true));
				}
				if (status.isCanCommitFailover()) {
					items.add(new WrapperItem(2, R.drawable.cogs, ResourceUtils.getString(context, R.string.CommitRep), ResourceUtils.getString(context, R.string.CommitsCurrentFailover), true));
				}
				if (status.isCanRevertFailover()) {
					items.add(new WrapperItem(3, R.drawable.cogs, ResourceUtils.getString(context, R.string.RevertReplication), ResourceUtils.getString(context, R.string.RevertsCurrentFailover), true));
				}
				if (status.isCanReverseReplication()) {
					items.add(new WrapperItem(4, R.drawable.cogs, ResourceUtils.getString(context, R.string.ReverseRep), ResourceUtils.getString(context, R.string.ReverseRepBackToOriginalServer), true));
				}
				if (status.isCanStartReplication()) {
					items.add(new WrapperItem(5, R.drawable.cogs, ResourceUtils.getString(context, R.string.StartRep), ResourceUtils.getString(context, R.string.StartsRepOverNetworkForVM), true));
				}
				if (status.isCanTestReplicaSystem()) {
					items.add(new WrapperItem(6, R.drawable.cogs, ResourceUtils.getString(context, R.string.TestRep), ResourceUtils.getString(context, R.string.CreatesTestRepVM), true));
				}
			}
		}

		return items;
	}

	/**
	 * Runs the pending command against the current computer and this machine on a background task.
	 * If no action row has been tapped, command is null and nothing happens. The command is not
	 * cleared here, so a later call runs it again.
	 */
	@Override
	public void onConfigured(int position) {
		if (command == null) {
			return;
		}

		// The server identifier and machine name are read now, when the command runs, not when the
		// row was tapped.
		String server = PcMonitorApp.getComputer().Identifier;
		String machine = vmDetails.Name;
		CommandTask task = new CommandTask(getContext(), server, machine, command);
		TaskExecutor.execute(task, new Void[0]);
	}

	/**
	 * Only action rows change state: ids 1 to 6 each set the pending command and show a
	 * confirmation message titled with the row's title. Info rows carry id 0 and match no case, so
	 * they leave the command as it was.
	 */
	@Override
	public void onItemAdded(ListItem listItem) {
		if (listItem instanceof WrapperItem) {
			Context context = getContext();
			Resources res = context.getResources();
			WrapperItem item = (WrapperItem) listItem;
			int id = (int) item.getStableId();

			switch (id) {
				case 1:
					command = VirtualMachineReplicationCommand.InitiateFailover;
					showMessage(ResourceUtils.getString(context, R.string.ConfirmInitfailOverForVM), item.getTitle(res));
					break;
				case 2:
					command = VirtualMachineReplicationCommand.CommitFailover;
					showMessage(ResourceUtils.getString(context, R.string.CommitFailoverForVM), item.getTitle(res));
					break;
				case 3:
					command = VirtualMachineReplicationCommand.RevertFailover;
					showMessage(ResourceUtils.getString(context, R.string.ConfirmRevertFailoverForVM), item.getTitle(res));
					break;
				case 4:
					command = VirtualMachineReplicationCommand.ReverseReplication;
					showMessage(ResourceUtils.getString(context, R.string.CofirmReverseREplicationDirection), item.getTitle(res));
					break;
				case 5:
					command = VirtualMachineReplicationCommand.StartReplication;
					showMessage(ResourceUtils.getString(context, R.string.ConfirmStartReplicationForVM), item.getTitle(res));
					break;
				case 6:
					command = VirtualMachineReplicationCommand.TestReplicaSystem;
					showMessage(ResourceUtils.getString(context, R.string.ConfirmCreateTestReplicaVM), item.getTitle(res));
					break;
			}
		}
	}

	/**
	 * When no status has loaded yet, health falls back to the value in the machine details passed
	 * in, so the header icon shows something before the first load. The icon is applied through
	 * updateHealthIcon, and this method itself returns -1.
	 */
	@Override
	public int getIconResource(Serializable itemSerializable) {
		VirtualMachineReplicationStatuses status = (VirtualMachineReplicationStatuses) itemSerializable;
		VirtualMachineReplicationHealth health = status == null ? vmDetails.ReplicationHealth : status.getReplicationHealth();
		updateHealthIcon(health);
		return -1;
	}

	/**
	 * Uses the same null fallback as getIconResource, so before the status arrives the footer
	 * shows, for example, the Healthy label taken from the passed-in details.
	 */
	@Override
	public String buildFooterText(Serializable itemSerializable) {
		VirtualMachineReplicationStatuses status = (VirtualMachineReplicationStatuses) itemSerializable;
		VirtualMachineReplicationHealth health = status == null ? vmDetails.ReplicationHealth : status.getReplicationHealth();
		return healthLabel(health);
	}

	@Override
	public String getSubtitle(Serializable itemSerializable) {
		VirtualMachineReplicationStatuses status = (VirtualMachineReplicationStatuses) itemSerializable;
		return null;
	}

	/**
	 * Loads by machine Name, not by identifier, for the currently selected computer.
	 */
	@Override
	protected Serializable loadInBackground(ComputerMonitorClient agent) {
		String server = PcMonitorApp.getComputer().Identifier;
		String machine = vmDetails.Name;
		return agent.getVirtualMachineReplicationStatuses(server, machine);
	}

	/**
	 * Writes the pending command into the bundle under "command", the key setupContext reads it
	 * back from.
	 */
	@Override
	protected void onRestoreState(Bundle savedInstanceState) {
		savedInstanceState.putSerializable("command", command);
	}

	/**
	 * Missing arguments throw at once. A saved command is read back from the saved state, so the
	 * choice made before the state was stored is kept. With no saved state, command keeps its
	 * current value.
	 */
	@Override
	public void setupContext(Bundle savedInstanceState, Bundle extras) {
		if (extras == null) {
			throw new RuntimeException("arguments are mandatory");
		}

		vmDetails = (VirtualMachineDetails) extras.getSerializable("vm");

		if (savedInstanceState != null) {
			command = (VirtualMachineReplicationCommand) savedInstanceState.getSerializable("command");
		}
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.replication_status_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	public Integer getRefreshInterval() {
		return 15;
	}

	/**
	 * Picks an icon and colour from the health. Warning gives the exclamation icon in the
	 * intermediate colour, Ok gives the check icon in the primary colour, and null or an unlisted
	 * value gives the play icon in neutral. The drawable is built here but set later, through a
	 * Handler that posts to the calling thread's looper.
	 */
	public void updateHealthIcon(VirtualMachineReplicationHealth health) {
		int icon;
		int color;

		if (health != null) {
			icon = R.drawable.exclamation_circle;

			// The exclamation icon assigned above stays in place unless the case is Ok or the
			// default case, which replace it.
			switch (health) {
				case Critical:
					color = R.color.negative;
					break;
				case Ok:
					icon = R.drawable.check;
					color = R.color.primary_color;
					break;
				case Warning:
					color = R.color.intermediate;
					break;
				default:
					color = R.color.neutral;
					icon = R.drawable.play_circle;
					break;
			}
		} else {
			icon = R.drawable.play_circle;
			color = R.color.neutral;
		}

		Drawable drawable = IconLoader.loadIcon(getContext(), icon, color);
		Handler handler = new Handler();
		handler.post(new DrawableSetter(this, drawable));
	}

	/**
	 * Maps each replication state to its label string; null and unlisted states give the unknown
	 * label.
	 */
	private String stateLabel(VirtualMachineReplicationState state) {
		Context context = getContext();

		if (state == null) {
			return ResourceUtils.getString(context, R.string.unknown);
		}

		switch (state) {
			case Committed:
				return ResourceUtils.getString(context, R.string.Committed);
			case Critical:
				return ResourceUtils.getString(context, R.string.critical);
			case Disabled:
				return ResourceUtils.getString(context, R.string.disabled);
			case FailbackComplete:
				return ResourceUtils.getString(context, R.string.FailbackComplete);
			case FailbackInProgress:
				return ResourceUtils.getString(context, R.string.FailbackInProgress);
			case FailoverInProgress:
				return ResourceUtils.getString(context, R.string.FailoverInProgress);
			case ReadyForReplication:
				return ResourceUtils.getString(context, R.string.ReadyForReplication);
			case Recovered:
				return ResourceUtils.getString(context, R.string.Recovered);
			case Replicating:
				return ResourceUtils.getString(context, R.string.Replicating);
			case ResynchronizationSuspended:
				return ResourceUtils.getString(context, R.string.ResynchSuspended);
			case Resynchronizing:
				return ResourceUtils.getString(context, R.string.Resynchronizing);
			case Suspended:
				return ResourceUtils.getString(context, R.string.Suspended);
			case SyncedReplicationComplete:
				return ResourceUtils.getString(context, R.string.SyncedRepComplete);
			case WaitingToCompleteInitialReplication:
				return ResourceUtils.getString(context, R.string.WaitingToCompleteInitRep);
			case WaitingToStartResynchronization:
				return ResourceUtils.getString(context, R.string.WaitingToStartResync);
			default:
				return ResourceUtils.getString(context, R.string.unknown);
		}
	}

	/**
	 * Follows the same pattern for replication types. None has its own label, distinct from the
	 * unknown label used for null.
	 */
	private String typeLabel(VirtualMachineReplicationType type) {
		Context context = getContext();

		if (type == null) {
			return ResourceUtils.getString(context, R.string.unknown);
		}

		switch (type) {
			case ApplicationConsistent:
				return ResourceUtils.getString(context, R.string.AppConsistent);
			case None:
				return ResourceUtils.getString(context, R.string.None);
			case Planned:
				return ResourceUtils.getString(context, R.string.Planned);
			case Regular:
				return ResourceUtils.getString(context, R.string.Regular);
			default:
				return ResourceUtils.getString(context, R.string.unknown);
		}
	}

	/**
	 * Used for both the Health row and the footer text. Ok maps to the Healthy label rather than
	 * to a label named after Ok.
	 */
	private String healthLabel(VirtualMachineReplicationHealth health) {
		Context context = getContext();

		if (health == null) {
			return ResourceUtils.getString(context, R.string.unknown);
		}

		switch (health) {
			case Critical:
				return ResourceUtils.getString(context, R.string.critical);
			case Ok:
				return ResourceUtils.getString(context, R.string.Healthy);
			case Warning:
				return ResourceUtils.getString(context, R.string.warning);
			default:
				return ResourceUtils.getString(context, R.string.unknown);
		}
	}

	/**
	 * None maps to the NotReplicating label, unlike typeLabel, where None keeps its own label.
	 */
	private String modeLabel(VirtualMachineReplicationMode mode) {
		Context context = getContext();

		if (mode == null) {
			return ResourceUtils.getString(context, R.string.unknown);
		}

		switch (mode) {
			case ExtendedReplica:
				return ResourceUtils.getString(context, R.string.ExtendedReplica);
			case None:
				return ResourceUtils.getString(context, R.string.NotReplicating);
			case Primary:
				return ResourceUtils.getString(context, R.string.Primary);
			case Recovery:
				return ResourceUtils.getString(context, R.string.Recovery);
			case Replica:
				return ResourceUtils.getString(context, R.string.Replica);
			default:
				return ResourceUtils.getString(context, R.string.unknown);
		}
	}

	/**
	 * Only Extended and Primary have labels; any other value, or null, gives unknown.
	 */
	private String relationshipLabel(VirtualMachineReplicationRelationshipType type) {
		Context context = getContext();

		if (type == null) {
			return ResourceUtils.getString(context, R.string.unknown);
		}

		switch (type) {
			case Extended:
				return ResourceUtils.getString(context, R.string.Extended);
			case Primary:
				return ResourceUtils.getString(context, R.string.Primary);
			default:
				return ResourceUtils.getString(context, R.string.unknown);
		}
	}

	/**
	 * Runs one replication command off the main thread and reports the result as a toast. It keeps
	 * the context given by the fragment and uses it for both the agent and the toast.
	 */
	static final class CommandTask extends AsyncTask<Void, Void, Boolean> {
		private VirtualMachineReplicationCommand command;
		private Context context;
		private String serverIdentifier;
		private String vmName;

		public CommandTask(Context context, String serverIdentifier, String vmName, VirtualMachineReplicationCommand command) {
			super();
			this.context = context;
			this.serverIdentifier = serverIdentifier;
			this.vmName = vmName;
			this.command = command;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// A fresh agent is created for each run, built from the stored context.
			ComputerMonitorClient agent = new ComputerMonitorClient(context);
			return agent.executeVirtualMachineReplicationCommand(serverIdentifier, vmName, command);
		}

		/**
		 * The toast message combines the success flag with a label for the command. Ordinals with
		 * no case give an empty label rather than an error.
		 */
		@Override
		protected void onPostExecute(Boolean success) {
			super.onPostExecute(success);
			String object;

			// Result label chosen by the command's ordinal
			switch (command.ordinal()) {
				case 4:
					object = ResourceUtils.getString(context, R.string.command_commit_replication);
					break;
				case 0:
					object = ResourceUtils.getString(context, R.string.command_initiate_failover);
					break;
				case 1:
					object = ResourceUtils.getString(context, R.string.command_reverse_replication);
					break;
				case 5:
					object = ResourceUtils.getString(context, R.string.command_revert_replication);
					break;
				case 3:
					object = ResourceUtils.getString(context, R.string.command_start_replication);
					break;
				case 2:
					object = ResourceUtils.getString(context, R.string.command_test_replica);
					break;

				default:
					object = "";
					break;
			}

			ToastUtils.show(context, MessageBuilder.build(context, success, object));
		}
	}
}
