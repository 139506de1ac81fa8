/*
 * Shows the details of one XenServer virtual machine and the power commands that are valid for its
 * current state. The VM passed in the arguments supplies the identifier used for loading, and it
 * gives the fallback state while details are still null. Once loaded, the details drive the rows,
 * the icon and the subtitle. Task rows are WrapperItem instances built once in setupContext and
 * reused by buildItems, so onItemAdded can recognise a tap by reference. A tap records
 * pendingCommand and shows a confirmation, onConfigured runs VmCommandTask in the background, and
 * onRestoreState saves the pending command for setupContext to restore.
 */
package app.xen;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.xen.XenServerVM;
import com.prilatix.data.types.xen.XenServerVMCommand;
import com.prilatix.data.types.xen.XenServerVMDetails;
import com.prilatix.data.types.xen.XenServerVMPowerState;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;
import app.messages.MessageBuilder;

public final class VmDetailFragment
 extends DetailsListController {
	/**
	 * Sends one power command for a VM in the background. It then toasts a status message built
	 * from the call's success flag and a label naming the command.
	 */
	static final class VmCommandTask
	 extends AsyncTask {
		private final XenServerVMCommand command;
		private Context context;
		private String serverIdentifier;
		private String vmIdentifier;

		VmCommandTask(final Context context, final String serverIdentifier, final String vmIdentifier,
		              final XenServerVMCommand command) {
			super();
			this.command = command;
			VmCommandTask.this.context = context;
			VmCommandTask.this.serverIdentifier = serverIdentifier;
			VmCommandTask.this.vmIdentifier = vmIdentifier;
		}

		/**
		 * The command is executed before the label is looked up, so the label only shapes the
		 * message and never affects the request.
		 */
		protected final Object doInBackground(final Object[] arr) {
			String string;
			final boolean executeXenServerVmCommand =
			 new ComputerMonitorClient(VmCommandTask.this.context)
			  .executeXenServerVmCommand(VmCommandTask.this.serverIdentifier, VmCommandTask.this.vmIdentifier,
			                             VmCommandTask.this.command);
			final Context context = VmCommandTask.this.context;
			// Maps each command to its label string. A command without a case gets an empty label.
			switch (this.command) {
				case CLEAN_REBOOT: {
					string =
					 ResourceUtils.getString(VmCommandTask.this.context, R.string.command_reboot);
					break;
				}
				case CLEAN_SHUTDOWN: {
					string =
					 ResourceUtils.getString(VmCommandTask.this.context, R.string.command_shut_down);
					break;
				}
				case HARD_REBOOT: {
					string =
					 ResourceUtils.getString(VmCommandTask.this.context, R.string.command_force_reboot);
					break;
				}
				case HARD_SHUTDOWN: {
					string =
					 ResourceUtils.getString(VmCommandTask.this.context, R.string.command_force_shut_down);
					break;
				}
				case PAUSE: {
					string = ResourceUtils.getString(VmCommandTask.this.context, R.string.command_pause);
					break;
				}
				case UNPAUSE: {
					string = ResourceUtils.getString(VmCommandTask.this.context, R.string.command_unpause);
					break;
				}
				case RESET: {
					string = ResourceUtils.getString(VmCommandTask.this.context, R.string.command_reset);
					break;
				}
				case RESUME: {
					string = ResourceUtils.getString(VmCommandTask.this.context, R.string.command_resume);
					break;
				}
				case START: {
					string =
					 ResourceUtils.getString(VmCommandTask.this.context, R.string.command_power_on);
					break;
				}
				case SUSPEND: {
					string = ResourceUtils.getString(VmCommandTask.this.context, R.string.command_suspend);
					break;
				}
				default: {
					string = "";
					break;
				}
			}
			return MessageBuilder.buildStatusMessage(context, executeXenServerVmCommand, string);
		}

		/**
		 * No toast is shown when the built message is null.
		 */
		protected final void onPostExecute(final Object o) {
			String s = (String) o;
			if (s != null) {
				ToastUtils.show(VmCommandTask.this.context, s);
			}
		}
	}

	/**
	 * Holds the command chosen by the last tapped task row, waiting for onConfigured. It is null
	 * when the last tap was not a task row.
	 */
	private XenServerVMCommand pendingCommand;
	/**
	 * Row items created in setupContext. buildItems returns these same instances and onItemAdded
	 * compares them by identity, so they must not be recreated on each build.
	 */
	private WrapperItem pauseItem;
	private WrapperItem powerOnItem;
	private XenServerVM vm;
	private WrapperItem forceRebootItem;
	private WrapperItem forceShutDownItem;
	private WrapperItem rebootItem;
	private WrapperItem shutDownItem;
	private WrapperItem snapshotsItem;
	private WrapperItem unpauseItem;
	private WrapperItem resetItem;
	private WrapperItem resumeItem;
	private WrapperItem suspendItem;

	public VmDetailFragment() {
		super();
	}

	/**
	 * Null, and any state without a case such as UNKNOWN, fall back to the unknown label.
	 */
	private String getStateLabel(final XenServerVMPowerState xenServerVMPowerState) {
		final Context context = this.getContext();
		if (xenServerVMPowerState == null) {
			return ResourceUtils.getString(context, R.string.unknown);
		}
		switch (xenServerVMPowerState) {
			case HALTED:
				return ResourceUtils.getString(context, R.string.Halted);
			case PAUSED:
				return ResourceUtils.getString(context, R.string.Paused);
			case RUNNING:
				return ResourceUtils.getString(context, R.string.running);
			case SUSPENDED:
				return ResourceUtils.getString(context, R.string.Suspended);
		}
		return ResourceUtils.getString(context, R.string.unknown);
	}

	/**
	 * The code argument is ignored. Any pending command runs against the VM from the arguments on
	 * the current computer. The field keeps its value after the task starts, until onItemAdded
	 * resets it on the next tap.
	 */
	public final void onConfigured(final int i) {
		if (this.pendingCommand != null) {
			TaskExecutor.execute(new VmCommandTask(this.getContext(), PcMonitorApp.getComputer().Identifier,
			                                       this.vm.getIdentifier(), this.pendingCommand), new Void[0]);
		}
	}

	/**
	 * Saved under the key that setupContext reads back, so a confirmation pending across
	 * recreation still knows its command.
	 */
	protected final void onRestoreState(final Bundle bundle) {
		bundle.putSerializable("command", this.pendingCommand);
	}

	/**
	 * Builds a Details section, then optional Snapshots and Tasks sections. Null details mean the
	 * load is still running, so only a single loading row follows the header.
	 */
	protected final ArrayList buildItems(final Serializable serializable) {
		final XenServerVMDetails xenServerVMDetails = (XenServerVMDetails) serializable;
		final Context context = this.getContext();
		final ArrayList list = new ArrayList();
		list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.details)));
		if (xenServerVMDetails == null) {
			list.add(new WrapperItem(R.drawable.search, R.drawable.search,
			                         ResourceUtils.getString(context, R.string.loading_vm_details), null, false));
		} else {
			// Architecture and description rows appear only when present. The CPU count row always
			// appears, and missing memory values show the n/a text.
			if (xenServerVMDetails.getArchitecture() != null) {
				list.add(new WrapperItem(-1, -1, xenServerVMDetails.getArchitecture(),
				                         ResourceUtils.getString(context, R.string.Architecture), false));
			}
			list.add(new WrapperItem(-1, -1, Long.toString(xenServerVMDetails.getvCPUs()),
			                         ResourceUtils.getString(context, R.string.CPU), false));
			list.add(new WrapperItem(-1, -1, xenServerVMDetails.getMemoryCurrent() == null ?
			                                 ResourceUtils.getString(context, R.string.na) :
			                                 xenServerVMDetails.getMemoryCurrent(),
			                         ResourceUtils.getString(context, R.string.CurrentMem), false));
			list.add(new WrapperItem(-1, -1, xenServerVMDetails.getMemoryMax() == null ?
			                                 ResourceUtils.getString(context, R.string.na) :
			                                 xenServerVMDetails.getMemoryMax(),
			                         ResourceUtils.getString(context, R.string.MaxMem), false));
			// A description of only whitespace is skipped; for example, three spaces trim to
			// length 0.
			if (xenServerVMDetails.getDescription() != null &&
			    xenServerVMDetails.getDescription().trim().length() > 0) {
				list.add(new WrapperItem(-1, -1, xenServerVMDetails.getDescription(),
				                         ResourceUtils.getString(context, R.string.description), false));
			}
			final boolean isReadOnly = PcMonitorApp.getComputer().isReadOnly;
			// The snapshots entry shows when the VM has snapshots or the computer is writable. A
			// read-only computer whose VM has no snapshots hides the whole section.
			if (xenServerVMDetails.isHasSnapshots() || !isReadOnly) {
				list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.Snapshots)));
				list.add(this.snapshotsItem);
			}
			// Tasks need a writable computer and a known power state. A null or UNKNOWN state adds
			// no Tasks section at all.
			if (!isReadOnly && xenServerVMDetails.getPoweredState() != null &&
			    xenServerVMDetails.getPoweredState() != XenServerVMPowerState.UNKNOWN) {
				list.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.tasks)));
				// Rows depend on state. RUNNING gets 7: pause, suspend, reset, reboot, shut down
				// and both forced variants. HALTED gets 1 (power on), PAUSED gets 5 and SUSPENDED
				// gets 3. Any other state adds only the header.
				if (xenServerVMDetails.getPoweredState() == XenServerVMPowerState.RUNNING) {
					list.add(this.pauseItem);
					list.add(this.suspendItem);
					list.add(this.resetItem);
					list.add(this.rebootItem);
					list.add(this.shutDownItem);
					list.add(this.forceRebootItem);
					list.add(this.forceShutDownItem);
				} else {
					if (xenServerVMDetails.getPoweredState() == XenServerVMPowerState.HALTED) {
						list.add(this.powerOnItem);
					} else {
						if (xenServerVMDetails.getPoweredState() == XenServerVMPowerState.PAUSED) {
							list.add(this.unpauseItem);
							list.add(this.rebootItem);
							list.add(this.shutDownItem);
							list.add(this.forceRebootItem);
							list.add(this.forceShutDownItem);
						} else {
							if (xenServerVMDetails.getPoweredState() == XenServerVMPowerState.SUSPENDED) {
								list.add(this.resumeItem);
								list.add(this.shutDownItem);
								list.add(this.forceShutDownItem);
							}
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * Falls back to the argument VM's state while details are null. Anything but RUNNING, null
	 * included, gives the offline icon.
	 */
	public final int getIconResource(final Serializable serializable) {
		XenServerVMPowerState xenServerVMPowerState;
		final XenServerVMDetails xenServerVMDetails = (XenServerVMDetails) serializable;
		if (xenServerVMDetails == null) {
			xenServerVMPowerState = this.vm.getPoweredState();
		} else {
			xenServerVMPowerState = xenServerVMDetails.getPoweredState();
		}
		if (xenServerVMPowerState != XenServerVMPowerState.RUNNING) {
			return R.drawable.pc_offline;
		}
		return R.drawable.pc_online;
	}

	/**
	 * The snapshots row opens SnapshotsFragment with this VM's identifier under the vmId key that
	 * fragment requires.
	 */
	public final void onItemAdded(final ListItem listItem) {
		if (listItem == this.snapshotsItem) {
			final Bundle bundle = new Bundle();
			bundle.putString("vmId", this.vm.getIdentifier());
			this.openScreen(bundle, SnapshotsFragment.class);
			return;
		}
		final Context context = this.getContext();
		final String title = null;
		// Cleared first, so a tap on a row that matches no task item leaves nothing pending and
		// shows no dialog.
		this.pendingCommand = null;
		String s2;
		String s3;
		// Each branch pairs a confirmation message and an action label with its command. Rows are
		// matched by reference against the fields built in setupContext.
		if (listItem == this.powerOnItem) {
			s2 = ResourceUtils.getString(context, R.string.ConfirmPowerOnVM);
			s3 = ResourceUtils.getString(context, R.string.power_on);
			this.pendingCommand = XenServerVMCommand.START;
		} else if (listItem == this.rebootItem) {
			s2 = ResourceUtils.getString(context, R.string.ConfirmREbootVM);
			s3 = ResourceUtils.getString(context, R.string.reboot);
			this.pendingCommand = XenServerVMCommand.CLEAN_REBOOT;
		} else if (listItem == this.forceRebootItem) {
			s2 = ResourceUtils.getString(context, R.string.ConfirmForceRebootVM);
			s3 = ResourceUtils.getString(context, R.string.ForceREboot);
			this.pendingCommand = XenServerVMCommand.HARD_REBOOT;
		} else if (listItem == this.forceShutDownItem) {
			s2 = ResourceUtils.getString(context, R.string.ConfirmForceShutDownVM);
			s3 = ResourceUtils.getString(context, R.string.ForceShutDown);
			this.pendingCommand = XenServerVMCommand.HARD_SHUTDOWN;
		} else if (listItem == this.shutDownItem) {
			s2 = ResourceUtils.getString(context, R.string.ConfirmShutDownVM);
			s3 = ResourceUtils.getString(context, R.string.shut_down);
			this.pendingCommand = XenServerVMCommand.CLEAN_SHUTDOWN;
		} else if (listItem == this.pauseItem) {
			s2 = ResourceUtils.getString(context, R.string.ConfirmForcePauseVM);
			s3 = ResourceUtils.getString(context, R.string.pause);
			this.pendingCommand = XenServerVMCommand.PAUSE;
		} else if (listItem == this.unpauseItem) {
			s2 = ResourceUtils.getString(context, R.string.ConfirmUnpauseVM);
			s3 = ResourceUtils.getString(context, R.string.unpause);
			this.pendingCommand = XenServerVMCommand.UNPAUSE;
		} else if (listItem == this.resetItem) {
			s2 = ResourceUtils.getString(context, R.string.ConfirmResetVM);
			s3 = ResourceUtils.getString(context, R.string.reset);
			this.pendingCommand = XenServerVMCommand.RESET;
		} else if (listItem == this.resumeItem) {
			s2 = ResourceUtils.getString(context, R.string.ConfirmREsumeVM);
			s3 = ResourceUtils.getString(context, R.string.resume);
			this.pendingCommand = XenServerVMCommand.RESUME;
		} else {
			String s4 = null;
			s2 = title;
			s3 = s4;
			// This is the last candidate. If it fails too, both texts stay null and pendingCommand
			// stays null.
			if (listItem == this.suspendItem) {
				s2 = ResourceUtils.getString(context, R.string.ConfirmSuspendVM);
				s3 = ResourceUtils.getString(context, R.string.suspend);
				this.pendingCommand = XenServerVMCommand.SUSPEND;
			}
		}
		// Only a matched task row shows the confirmation, passing the message and action label
		// chosen above.
		if (this.pendingCommand != null) {
			this.showError(-1, s2, s3);
		}
	}

	/**
	 * Same state fallback as getIconResource: the argument VM until details arrive.
	 */
	public final String getSubtitle(final Serializable serializable) {
		XenServerVMPowerState xenServerVMPowerState;
		final XenServerVMDetails xenServerVMDetails = (XenServerVMDetails) serializable;
		if (xenServerVMDetails == null) {
			xenServerVMPowerState = this.vm.getPoweredState();
		} else {
			xenServerVMPowerState = xenServerVMDetails.getPoweredState();
		}
		return this.getStateLabel(xenServerVMPowerState);
	}

	/**
	 * Returns the argument VM's name whether or not details have loaded.
	 */
	public final String buildFooterText(final Serializable serializable) {
		final XenServerVMDetails xenServerVMDetails = (XenServerVMDetails) serializable;
		return this.vm.getName();
	}

	/**
	 * The title names the current computer, not the VM.
	 */
	public final String getTitle2() {
		return ResourceUtils
		 .getFormattedString(this.getContext(), R.string.vm_title, PcMonitorApp.getComputer().Name);
	}

	/**
	 * Loads details for the current computer, using the identifier of the VM from the arguments.
	 */
	protected final Serializable loadInBackground(final ComputerMonitorClient computerMonitorClient) {
		return computerMonitorClient
		 .getXenServerVMDetails(PcMonitorApp.getComputer().Identifier, this.vm.getIdentifier());
	}

	/**
	 * Arguments must hold the XenServerVM under the key vm, as VmListFragment puts it. A saved
	 * bundle restores the pending command stored by onRestoreState. All row items are built here,
	 * and buildItems and onItemAdded rely on these exact instances, so this must run before them.
	 */
	public final void setupContext(final Bundle bundle, final Bundle bundle2) {
		if (bundle2 == null) {
			throw new RuntimeException("arguments are mandatory");
		}
		this.vm = (XenServerVM) bundle2.getSerializable("vm");
		if (bundle != null) {
			this.pendingCommand = (XenServerVMCommand) bundle.getSerializable("command");
		}
		final Context context = this.getContext();
		this.snapshotsItem =
		 new WrapperItem(R.drawable.camera, R.drawable.camera,
		                 ResourceUtils.getString(context, R.string.Snapshots),
		                 ResourceUtils.getString(context, R.string.ViewAndManageSnapshots), true);
		this.shutDownItem = new WrapperItem(R.drawable.stop, R.drawable.stop,
		                                    ResourceUtils.getString(context, R.string.shut_down),
		                                    ResourceUtils.getString(context, R.string.ShutDownVM), true);
		this.rebootItem = new WrapperItem(R.drawable.sync, R.drawable.sync,
		                                  ResourceUtils.getString(context, R.string.reboot),
		                                  ResourceUtils.getString(context, R.string.REbootVM), true);
		this.forceShutDownItem = new WrapperItem(R.drawable.stop, R.drawable.stop,
		                                         ResourceUtils.getString(context, R.string.ForceShutdown),
		                                         ResourceUtils.getString(context, R.string.ForceVMShutdown), true);
		this.forceRebootItem = new WrapperItem(R.drawable.sync, R.drawable.sync,
		                                       ResourceUtils.getString(context, R.string.ForceReboot),
		                                       ResourceUtils.getString(context, R.string.ForceVMREboot), true);
		this.powerOnItem = new WrapperItem(R.drawable.play, R.drawable.play,
		                                   ResourceUtils.getString(context, R.string.power_on),
		                                   ResourceUtils.getString(context, R.string.power_on_vm), true);
		this.pauseItem = new WrapperItem(R.drawable.snooze, R.drawable.snooze,
		                                 ResourceUtils.getString(context, R.string.pause),
		                                 ResourceUtils.getString(context, R.string.PauseVM), true);
		this.unpauseItem = new WrapperItem(R.drawable.play, R.drawable.play,
		                                   ResourceUtils.getString(context, R.string.unpause),
		                                   ResourceUtils.getString(context, R.string.UnpauseVM), true);
		this.resetItem = new WrapperItem(R.drawable.sync, R.drawable.sync,
		                                 ResourceUtils.getString(context, R.string.reset),
		                                 ResourceUtils.getString(context, R.string.reset_vm), true);
		this.resumeItem = new WrapperItem(R.drawable.play, R.drawable.play,
		                                  ResourceUtils.getString(context, R.string.resume),
		                                  ResourceUtils.getString(context, R.string.ResumeVM), true);
		this.suspendItem = new WrapperItem(R.drawable.pause, R.drawable.pause,
		                                   ResourceUtils.getString(context, R.string.suspend),
		                                   ResourceUtils.getString(context, R.string.suspend_vm), true);
	}
}
