/*
 * Shows one XenServer host: its details, a link to its virtual machines and power or maintenance
 * tasks. setupContext must run first, since it reads the host from the arguments and creates the
 * reusable list entries. loadInBackground fetches fresh details, which buildItems, the subtitle
 * and the icon then use, falling back to the argument host before details arrive. Choosing a task
 * stores a pending command and shows a prompt; onConfigured later runs that command in a
 * CommandTask, whose result text is shown as a toast.
 */
package app.xen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.xen.XenServerHost;
import com.prilatix.data.types.xen.XenServerHostCommand;
import com.prilatix.data.types.xen.XenServerHostDetails;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.WrapperItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;

import ad.ui.IconLoader;

import app.loaders.DetailsListController;

import app.messages.MessageBuilder;

import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;

import app.toast.ToastUtils;

import app.util3.ResourceUtils;
import app.util3.ViewUtils;

public final class XenServerHostScreen extends DetailsListController
{
	public XenServerHostScreen()
	{
		super();
	}

	// region CACHE

	private WrapperItem virtualMachinesItem;
	private WrapperItem shutDownItem;
	private WrapperItem rebootItem;
	private WrapperItem powerOnItem;
	private WrapperItem enterMaintenanceItem;
	private WrapperItem exitMaintenanceItem;

	private XenServerHost host;
	private XenServerHostCommand command;

	/**
	 * Tints the hosts icon with the primary colour when powered on, or with the colour resolved
	 * from the disabled_icon theme attribute when off.
	 */
	private void updatePowerIcon(boolean isPoweredOn)
	{
		int color;
		if(isPoweredOn)
			color = R.color.primary_color;
		else
			color = ViewUtils.resolveResourceId(fragment.getActivity(), R.attr.disabled_icon);

		Drawable drawable = IconLoader.getTintedDrawable(getContext(), R.drawable.hosts, color);
		// The no-argument Handler binds to the calling thread's Looper, so DrawableSetter runs on
		// a later pass of that thread's message loop rather than inside this call.
		new Handler().post(new DrawableSetter(this, drawable));
	}

	// endregion

	// region CONFIGURATION

	@Override
	public final void onConfigured(int pos)
	{
		// Only a command stored by onItemAdded (or restored from saved state) is sent; the
		// computer's identifier goes in as the session argument and the host's identifier as the
		// target.
		if(command != null)
			TaskExecutor.execute(new CommandTask(getContext(), PcMonitorApp.getComputer().Identifier,
				host.getIdentifier(), command), new Void[0]);
	}

	@Override
	public final void setupContext(Bundle savedState, Bundle args)
	{
		// The host is required: every later method dereferences it.
		if(args == null)
			throw new RuntimeException("arguments are mandatory");

		this.host = (XenServerHost) args.getSerializable("host");

		// Restores a command that was awaiting confirmation before the state was saved.
		if(savedState != null)
			this.command = (XenServerHostCommand) savedState.getSerializable("command");

		Context context = getContext();

		// Task entries are created once here and reused by every buildItems call, so onItemAdded
		// can match them by reference.
		virtualMachinesItem =
			new WrapperItem(R.drawable.pc_online, R.drawable.pc_online,
				ResourceUtils.getString(context, R.string.virtual_machines),
				ResourceUtils.getString(context, R.string.ViewAndManageVM), true);

		shutDownItem =
			new WrapperItem(R.drawable.stop, R.drawable.stop, ResourceUtils.getString(context, R.string.shut_down),
				ResourceUtils.getString(context, R.string.ShutDownTheHost), true);

		rebootItem =
			new WrapperItem(R.drawable.sync, R.drawable.sync, ResourceUtils.getString(context, R.string.reboot),
				ResourceUtils.getString(context, R.string.REbootTheHost), true);

		powerOnItem =
			new WrapperItem(R.drawable.play, R.drawable.play, ResourceUtils.getString(context, R.string.power_on),
				ResourceUtils.getString(context, R.string.PowerOnTheHost), true);

		enterMaintenanceItem =
			new WrapperItem(R.drawable.wrench, R.drawable.wrench, ResourceUtils.getString(context,
				R.string.EnterMaintenanceModeTwo), ResourceUtils.getString(context, R.string.AllowOtherComands), true);

		exitMaintenanceItem =
			new WrapperItem(R.drawable.sign_out, R.drawable.sign_out, ResourceUtils.getString(context,
				R.string.ExitMaintenanceModeTwo), ResourceUtils.getString(context, R.string.NoLongerAllowOtherCommands),
				true);
	}

	@Override
	protected final void onRestoreState(Bundle savedState)
	{
		// Writes the pending command under "command", the key setupContext reads back from
		// savedState.
		savedState.putSerializable("command", this.command);
	}

	@Override
	protected final ArrayList<ListItem> buildItems(Serializable result)
	{
		XenServerHostDetails hostDetails = (XenServerHostDetails) result;
		Context context = getContext();
		ArrayList<ListItem> items = new ArrayList<ListItem>();

		// Details
		final String title1 = ResourceUtils.getString(context, R.string.details);
		final ListHeaderItem headerOne = new ListHeaderItem(title1);
		items.add(headerOne);

		// A null result means details are not loaded yet, so only a loading row is shown under the
		// header, with no VM or task sections.
		if(hostDetails == null)
		{
			String loadingText = ResourceUtils.getString(context, R.string.loading_host_details);
			final WrapperItem item =
				new WrapperItem(R.drawable.search, R.drawable.search, loadingText, null, false);
			items.add(item);
			return items;
		}

		{
			// Missing address, edition or hostname show the "na" string rather than an empty
			// value.
			String value = hostDetails.getAddress() == null ? ResourceUtils.getString(context, R.string.na) : hostDetails.getAddress();
			String label = ResourceUtils.getString(context, R.string.Address);
			final WrapperItem item = new WrapperItem(-1, -1, value, label, false);
			items.add(item);
		}

		{
			// Formats free memory against total memory with the current_of_total string, e.g. free
			// 2048 and total 8192 are passed as its two arguments.
			String value = ResourceUtils.formatString(context, R.string.current_of_total, hostDetails.getMemoryFree(), hostDetails.getMemoryTotal());
			String label = ResourceUtils.getString(context, R.string.AvailableMemory);
			final WrapperItem item = new WrapperItem(-1, -1, value, label, false);
			items.add(item);
		}

		{
			String value = hostDetails.getEdition() == null ? ResourceUtils.getString(context, R.string.na) : hostDetails.getEdition();
			String label = ResourceUtils.getString(context, R.string.Edition);
			final WrapperItem item = new WrapperItem(-1, -1, value, label, false);
			items.add(item);
		}

		{
			String value = hostDetails.getHostname() == null ? ResourceUtils.getString(context, R.string.na) : hostDetails.getHostname();
			String label = ResourceUtils.getString(context, R.string.Hostname);
			final WrapperItem item = new WrapperItem(-1, -1, value, label, false);
			items.add(item);
		}

		// A description that is null or only whitespace gets no row at all.
		if(hostDetails.getDescription() != null && hostDetails.getDescription().trim().length() > 0)
		{
			String value = hostDetails.getDescription();
			String label = ResourceUtils.getString(context, R.string.description);
			final WrapperItem item = new WrapperItem(-1, -1, value, label, false);
			items.add(item);
		}

		// VMs
		if(hostDetails.isPoweredOn())
		{
			// The virtual machines link appears only while the host is powered on.
			String title2 = ResourceUtils.getString(context, R.string.virtual_machines);
			final ListHeaderItem headerTwo = new ListHeaderItem(title2);
			items.add(headerTwo);
			items.add(virtualMachinesItem);

		}

		// Tasks
		if(!PcMonitorApp.getComputer().isReadOnly)
		{
			// The tasks section is omitted entirely for read-only computers.
			String title3 = ResourceUtils.getString(context, R.string.tasks);
			final ListHeaderItem headerThree = new ListHeaderItem(title3);
			items.add(headerThree);

			// In maintenance and powered on: reboot, shut down, exit maintenance; in maintenance
			// and off: power on, exit maintenance; not in maintenance: only enter maintenance.
			if(hostDetails.isInMaintenance())
			{
				if(hostDetails.isPoweredOn())
				{
					items.add(rebootItem);
					items.add(shutDownItem);
				}
				else
				{
					items.add(powerOnItem);
				}

				items.add(exitMaintenanceItem);
			}
			else
			{
				items.add(enterMaintenanceItem);
			}
		}
		
		return items;
	}

	@Override
	public final void onItemAdded(ListItem item)
	{
		if(item == virtualMachinesItem)
		{
			Bundle bundle = new Bundle();
			// The VM list receives only the host identifier under "hostId".
			bundle.putString("hostId", host.getIdentifier());
			openScreen(bundle, VmListFragment.class);
		}
		else
		{
			String title = null;
			String message = null;
			Context context = getContext();
			// Cleared first so an item that matches no task leaves no stale command for
			// onConfigured to run.
			command = null;

			if(item == powerOnItem)
			{
				message = ResourceUtils.getString(context, R.string.ConfirmPowerOnHost);
				title = ResourceUtils.getString(context, R.string.power_on);
				command = XenServerHostCommand.POWER_ON;
			}
			else if(item == rebootItem)
			{
				message = ResourceUtils.getString(context, R.string.ConfirmRebootHost);
				title = ResourceUtils.getString(context, R.string.reboot);
				command = XenServerHostCommand.REBOOT;
			}
			else if(item == shutDownItem)
			{
				message = ResourceUtils.getString(context, R.string.ConfirmShutDownHost);
				title = ResourceUtils.getString(context, R.string.shut_down);
				command = XenServerHostCommand.SHUTDOWN;
			}
			else if(item == enterMaintenanceItem)
			{
				message = ResourceUtils.getString(context, R.string.ConfirmSquadToMaintenanceMode);
				title = ResourceUtils.getString(context, R.string.EnterMaintenanceModeTwo);
				command = XenServerHostCommand.ENTER_MAINTENANCE_MODE;
			}
			else if(item == exitMaintenanceItem)
			{
				message = ResourceUtils.getString(context, R.string.ConfirmExitHostMaintenancemode);
				title = ResourceUtils.getString(context, R.string.ExitMaintenanceModeTwo);
				command = XenServerHostCommand.EXIT_MAINTENANCE_MODE;
			}

			// Shows the confirmation text and title for the chosen task; the command stays stored
			// until onConfigured sends it.
			if(command != null)
				showError(-1, message, title);
		}
	}

	@Override
	public final int getIconResource(Serializable result)
	{
		XenServerHostDetails hostDetails = (XenServerHostDetails) result;
		// Before details load, the host passed in the arguments supplies the power state.
		XenServerHost tempHost = hostDetails == null ? host : hostDetails;
		updatePowerIcon(tempHost.isPoweredOn());
		// -1 is returned while the actual icon is set through updatePowerIcon.
		return -1;
	}

	@Override
	public final String getSubtitle(Serializable result)
	{
		XenServerHostDetails hostDetails = (XenServerHostDetails) result;
		XenServerHost tempHost = hostDetails == null ? host : hostDetails;

		String value = tempHost.isPoweredOn() ? ResourceUtils.getString(getContext(), R.string.PoweredOn) :
			ResourceUtils.getString(getContext(), R.string.PowerdOff);

		return value;
	}

	@Override
	public final String buildFooterText(Serializable result)
	{
		@SuppressWarnings("unused")
		XenServerHostDetails hostDetails = (XenServerHostDetails) result;
		// The footer uses the host name from the arguments, not the loaded details.
		return host.getName();
	}

	// endregion

	// region PUBLIC

	@Override
	public final String getTitle2()
	{
		return ResourceUtils.formatString(getContext(), R.string.host_title, PcMonitorApp.getComputer().Name);
	}

	// endregion

	// region BACKGROUND WORK

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client)
	{
		// Runs on the loader's background path; a null return makes buildItems show the loading
		// row.
		XenServerHostDetails hostDetails =
			client.getXenServerHostDetails(PcMonitorApp.getComputer().Identifier, host.getIdentifier());
		return hostDetails;
	}

	/**
	 * Static nested task holding only the values it needs, so it keeps no reference to the screen.
	 */
	static final class CommandTask extends AsyncTask<Void, Void, String>
	{
		private final XenServerHostCommand command;

		private Context context;
		private String sessionId;
		private String hostId;
		
		CommandTask(Context context, String sessionId, String hostId, XenServerHostCommand command)
		{
			this.command = command;
			this.context = context;
			this.sessionId = sessionId;
			this.hostId = hostId;
		}

		@Override
		protected final String doInBackground(Void... params)
		{
			// The remote call runs here, off the UI thread, and reports success as a boolean.
			boolean result =
				new ComputerMonitorClient(this.context).executeXenServerHostCommand(this.sessionId, this.hostId,
					this.command);
			String message = "";

			// Picks the command label for the result message; a command outside these cases leaves
			// it empty.
			switch(this.command)
			{
				case POWER_ON:
					message = ResourceUtils.getString(this.context, R.string.command_power_on);
					break;
				case REBOOT:
					message = ResourceUtils.getString(this.context, R.string.command_reboot);
					break;
				case ENTER_MAINTENANCE_MODE:
					message = ResourceUtils.getString(this.context, R.string.command_enter_maintenance_mode);
					break;
				case SHUTDOWN:
					message = ResourceUtils.getString(this.context, R.string.command_shut_down);
					break;
				case EXIT_MAINTENANCE_MODE:
					message = ResourceUtils.getString(this.context, R.string.command_exit_maintenance_mode);
					break;
			}

			// Combines the success flag and command label into the text shown by onPostExecute.
			String temp = MessageBuilder.buildResultMessage(this.context, result, message);
			return temp;
		}

		@Override
		protected final void onPostExecute(String result)
		{
			// A null message from MessageBuilder shows no toast.
			if(result != null)
				ToastUtils.show(this.context, result);
		}
	}

	// endregion
}
