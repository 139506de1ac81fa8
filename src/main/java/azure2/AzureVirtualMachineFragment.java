/*
 * Shows one Azure virtual machine's details and lets the user start, restart, shut down or delete
 * it. setupContext takes the instance from the saved bundle under "vm", restores any pending
 * command from state, and creates the task rows. buildItems offers the task rows that fit the
 * loaded status, and onItemAdded turns a chosen task row into a pending command and asks for
 * confirmation through showMessage. onConfigured then runs that command in a CommandTask, which
 * calls the client and shows the result as a toast. getIconResource builds a status icon itself,
 * posts a DrawableSetter to apply it, and returns -1.
 */
package azure2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.azure.AzureVirtualMachineInstance;
import com.prilatix.data.types.azure.AzureVirtualMachineInstanceCommand;
import com.prilatix.data.types.azure.AzureVirtualMachineInstanceDetails;
import com.prilatix.data.types.azure.AzureVirtualMachineInstanceStatus;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.adhoc.ListItem;
import app.dialogs.IconBuilder;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import app.messages.MessageBuilder;

public final class AzureVirtualMachineFragment extends DetailsListController
{
	/**
	 * Set in setupContext. It supplies the subscription id and name for loading and for commands,
	 * and the status and name shown before details load.
	 */
	private AzureVirtualMachineInstance instance;
	/**
	 * The command waiting for confirmation, or null when none is pending.
	 */
	private AzureVirtualMachineInstanceCommand command;

	private void updateStatusIcon(final AzureVirtualMachineInstanceStatus status) {
		// Running and stopping count as online. Every other status, including null, gets the
		// offline icon.
		final int res = ((status==AzureVirtualMachineInstanceStatus.RUNNING || status==AzureVirtualMachineInstanceStatus.STOPPING)
				? R.drawable.pc_online : R.drawable.pc_offline);
		final IconBuilder builder = IconBuilder.with(this.getContext());
		builder.setIcon(res);
		final Drawable d = builder.build();

		// The icon is applied later through a Handler on the current thread's looper, not inside
		// this call.
		new Handler().post(new DrawableSetter(this, d));
	}

	@Override
	public final void onConfigured(int resultId) {
		// Does nothing when no command is pending. Otherwise it builds a task from the current
		// computer and this instance, and each call starts a new task.
		if(command!=null) {
			TaskExecutor.execute(new CommandTask(
					command, PcMonitorApp.getComputer().Identifier,
					instance.getSubscriptionId(), instance.getName(), this.getContext()), new Void[0]);
		}
	}

	@Override
	public final void setupContext(
			Bundle state,
			Bundle savedInstanceState) {
		if(savedInstanceState!=null) {
			instance = (AzureVirtualMachineInstance)savedInstanceState.getSerializable("vm");
		}
		if(instance==null) {
			throw new RuntimeException("azure vm instance not found");
		}
		// A command chosen before the screen was recreated comes back from the state bundle, so a
		// pending confirmation can still be acted on.
		if(state!=null && state.containsKey("command")) {
			command = (AzureVirtualMachineInstanceCommand)state.getSerializable("command");
		}
		// The task rows are created once here so buildItems and onItemAdded share the same objects
		// and can compare them by reference.
		startRow = new WrapperItem(
				R.drawable.play, R.drawable.play, this.getString2(R.string.start),
				this.getString2(R.string.StartVirtualMachineInstance), true);
		restartRow = new WrapperItem(
				R.drawable.sync, R.drawable.sync, this.getString2(R.string.restart),
				this.getString2(R.string.RestartVirtualMachineInstance), true);
		shutdownRow = new WrapperItem(
				R.drawable.stop, R.drawable.stop, this.getString2(R.string.shut_down),
				this.getString2(R.string.ShutDownVMInstance), true);
		deleteRow = new WrapperItem(
				R.drawable.delete, R.drawable.delete, this.getString2(R.string.delete),
				this.getString2(R.string.c), true);
	}

	@Override
	protected final void onRestoreState(Bundle bundle) {
		if(command!=null) {
			// Written only when a command is pending; setupContext reads it back from state under
			// the same "command" key.
			bundle.putSerializable("command", command);
		}
	}

	@Override
	protected final ArrayList<ListItem> buildItems(
			Serializable param)
	{
		AzureVirtualMachineInstanceDetails data = (AzureVirtualMachineInstanceDetails)param;
		final ArrayList<ListItem> items = new ArrayList<ListItem>();
		items.add(new ListHeaderItem(this.getString2(R.string.details)));
		if(data==null) {
			items.add(new WrapperItem(R.drawable.search, R.drawable.search,
					this.getString2(R.string.loading_details), null, false));
		} else {
			// Each detail row uses the formatted value as title and the label as subtitle, with -1
			// for both icon arguments.
			items.add(new WrapperItem(-1, -1,
					FormatUtils.valueOrNotAvailable(data.getSize()), this.getString2(R.string.Size), false));
			items.add(new WrapperItem(-1, -1,
					FormatUtils.valueOrNotAvailable(data.getIpAddress()), this.getString2(R.string.IPAddress), false));
			items.add(new WrapperItem(-1, -1,
					FormatUtils.valueOrNotAvailable(data.getPowerState()), this.getString2(R.string.PowerState), false));
			items.add(new WrapperItem(-1, -1,
					FormatUtils.valueOrNotAvailable(data.getHostname()), this.getString2(R.string.HostName), false));
			// Tasks appear only when the computer is not read-only and the VM is running or
			// stopped. Running offers restart, shut down and delete; stopped offers start and
			// delete; any other status shows details only.
			if(!PcMonitorApp.getComputer().isReadOnly &&
					(data.getStatus()==AzureVirtualMachineInstanceStatus.RUNNING
					|| data.getStatus()==AzureVirtualMachineInstanceStatus.STOPPED)) {
				items.add(new ListHeaderItem(this.getString2(R.string.tasks)));
				if(data.getStatus()==AzureVirtualMachineInstanceStatus.RUNNING) {
					items.add(restartRow);
					items.add(shutdownRow);
					items.add(deleteRow);
				} else if(data.getStatus()==AzureVirtualMachineInstanceStatus.STOPPED) {
					items.add(startRow);
					items.add(deleteRow);
				}
			}
		}
		return items;
	}

	@Override
	public final void onItemAdded(ListItem item)
	{
		if(item instanceof WrapperItem) {
			final Context context = fragment.getContext();
			final Resources res = context.getResources();
			// Clearing the command first means a click on a non-task WrapperItem leaves nothing
			// pending and shows no dialog.
			this.command = null;
			final String title = ((WrapperItem)item).getTitle(res);
			final String msg;
			if(item==startRow) {
				msg = this.getString2(R.string.ConfirmStartVMInstance);
				this.command = AzureVirtualMachineInstanceCommand.START;
			} else if(item==restartRow) {
				msg = this.getString2(R.string.ConfirmRestartVM);
				this.command = AzureVirtualMachineInstanceCommand.RESTART;
			} else if(item==shutdownRow) {
				msg = this.getString2(R.string.ConfirmShutDownVMInstance);
				this.command = AzureVirtualMachineInstanceCommand.SHUTDOWN;
			} else if(item==deleteRow) {
				msg = this.getString2(R.string.ConfirmDeleteVMInstance);
				this.command = AzureVirtualMachineInstanceCommand.DELETE;
			} else {
				msg = null;
			}
			if(this.command != null) {
				// Only the confirmation is shown here; the command itself runs later, in
				// onConfigured.
				this.showMessage(msg, title);
			}		
		}
	}

	@Override
	public final int getIconResource(Serializable param) {
		AzureVirtualMachineInstanceDetails data = (AzureVirtualMachineInstanceDetails)param;
		// Before details load, the status comes from the instance passed in, and after that from
		// the loaded details.
		if(data==null) {
			updateStatusIcon(instance.getStatus());
		} else {
			updateStatusIcon(data.getStatus());
		}
		// The real icon is applied through DrawableSetter, so -1 is returned instead of a drawable
		// id.
		return -1;
	}

	@Override
	public final String getSubtitle(Serializable param) {
		AzureVirtualMachineInstanceDetails data = (AzureVirtualMachineInstanceDetails)param;
		if(data==null) {
			// Uses the same fallback as the icon: the instance's status string until details
			// arrive.
			return instance.getStatusString();
		} else {
			return data.getStatusString();
		}
	}

	@Override
	public final String buildFooterText(Serializable param) {
		AzureVirtualMachineInstanceDetails data = (AzureVirtualMachineInstanceDetails)param;
		if(data==null) {
			return instance.getName();
		} else {
			return data.getName();
		}
	}

	@Override
	public final String getTitle2() {
		return ResourceUtils.getFormattedString(this.getContext(), R.string.azure_title, PcMonitorApp.getComputer().Name);
	}

	/**
	 * These static rows are shared by all instances and replaced each time setupContext runs.
	 */
	private static WrapperItem startRow;
	private static WrapperItem restartRow;
	private static WrapperItem shutdownRow;
	private static WrapperItem deleteRow;
	@Override
	protected final Serializable loadInBackground(
			ComputerMonitorClient client) {
		return client.getAzureVirtualMachineInstanceDetails(PcMonitorApp.getComputer().Identifier,
				instance.getSubscriptionId() ,instance.getName());
	}

	/**
	 * Runs one VM command and reports the outcome as a toast, using only the command, the ids and
	 * the context it was built with.
	 */
	static final class CommandTask extends AsyncTask<Void,Void,String>
	{
		private ComputerMonitorClient api;
		private AzureVirtualMachineInstanceCommand command;
		private String identifier;
		private String subscriptionId;
		private String name;
		private Context context;

		public CommandTask(
				AzureVirtualMachineInstanceCommand command,
				String identifier,
				String subscriptionId,
				String name,
				Context context) {
			this.command = command;
			this.identifier = identifier;
			this.subscriptionId = subscriptionId;
			this.name = name;
			this.context = context;
		}

		@Override
		protected final String doInBackground(Void... params)
		{
			final Context context = this.context;
			// Each task creates its own client from the stored context.
			this.api = new ComputerMonitorClient(context);

			String taskDesc;
			// The switch only chooses the description handed to MessageBuilder; any other command
			// value falls back to the Azure label.
			switch(this.command) {
			case START:
				taskDesc = ResourceUtils.getString(context, R.string.command_start);
				break;
			case RESTART:
				taskDesc = ResourceUtils.getString(context, R.string.command_restart);
				break;
			case SHUTDOWN:
				taskDesc = ResourceUtils.getString(context, R.string.shut_down);
				break;
			case DELETE:
				taskDesc = ResourceUtils.getString(context, R.string.command_delete);
				break;
			default:
				taskDesc = ResourceUtils.getString(context, R.string.Azure);
				break;
			}

			// MessageBuilder turns the command result and the description into the string that
			// onPostExecute receives.
			return MessageBuilder.getResultMessage(context, api.executeAzureVirtualMachineInstanceCommand(
					identifier, subscriptionId, name, command), taskDesc);
		}

		@Override
		protected final void onPostExecute(String result)
		{
			// A null message shows no toast.
			if(result!=null)
			{
				ToastUtils.show(context, result);
			}
		}
	}
}
