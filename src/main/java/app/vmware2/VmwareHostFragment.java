/*
 * Shows the details of one VMware host. `loadInBackground` fetches it from the server, and
 * `buildItems` turns it into a sectioned list. Before data arrives, placeholder rows stand in for
 * the details and, for a powered-on host, for its VMs. Tapping a row opens VM details, host events
 * or host alarms. Tapping an action row stores the `HostAction` in `command` and shows a
 * confirmation. When `onConfigured` is called, `HostCommandTask` sends that action to the server
 * in the background and toasts the result. `command` is written to and read from the saved state
 * under "task", so a pending confirmation survives recreation. The header icon is tinted by host
 * state and applied through a posted `SetDrawableRunnable`.
 */
package app.vmware2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareItemType;
import com.prilatix.data.types.vmware.VmwareHost;
import com.prilatix.data.types.vmware.VmwareHostCommand;
import com.prilatix.data.types.vmware.VmwareHostDetails;
import com.prilatix.data.types.vmware.VmwareHostState;
import com.prilatix.data.types.vmware.VmwareVirtualMachine;

import java.io.Serializable;
import java.util.ArrayList;

import app.actions.HostAction;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import ad.ui.IconLoader;
import app.loaders.DetailsListController;
import app.messages.MessageBuilder;
import app.toast.ToastUtils;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;
import app.vmware.VmwareVmItem;

public final class VmwareHostFragment extends DetailsListController
{
	private VmwareHost host;

	private HostAction command;
	private boolean isServer;

	@Override
	public final void setupContext(Bundle savedInstanceState, Bundle arguments)
	{
		if (arguments == null) throw new RuntimeException("arguments are mandatory");

		host = (VmwareHost)arguments.getSerializable("host");
		// "server" decides whether the Alarms row is shown and is passed on to VM details screens;
		// it defaults to false.
		isServer = arguments.getBoolean("server", false);

		if (savedInstanceState != null)
		{
			// Restores a pending action so that confirming it after recreation still runs it.
			command = (HostAction)savedInstanceState.getSerializable("task");
		}
	}
	
	@Override
	protected final void onRestoreState(Bundle outState)
	{
		// Writes the pending action under the same "task" key that `setupContext` reads back.
		outState.putSerializable("task", command);
	}

    @Override
    public final void onConfigured(int id)
    {
        // The `id` argument is not checked: any call runs the stored action as long as one is
        // pending.
        if (command != null)
        {
            // The server and host identifiers are read at this point, so the command targets the
            // computer currently held by `PcMonitorApp`.
            TaskExecutor.execute(new HostCommandTask(getContext(), PcMonitorApp.getComputer().Identifier, host.Identifier, command), new Void[0]);
        }
    }

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client)
	{
		return client.getVMwareHostDetails(PcMonitorApp.getComputer().Identifier, host.Identifier);
	}

	@Override
	protected final ArrayList buildItems(Serializable o)
	{
		VmwareHostDetails data = (VmwareHostDetails)o;
		Context context = getContext();

		ArrayList list = new ArrayList();

		list.add(new ListHeaderItem(getString2(R.string.details)));

		// No details yet: placeholder rows are shown, and the VM section appears only if the
		// host's argument state says it is powered on.
		if (data == null)
		{
			list.add(new WrapperItem(R.drawable.search, R.drawable.search, ResourceUtils.getString(context,R.string.loading_host_details), null, false));
			
			if (host.State == VmwareHostState.POWER_ON)
			{
				list.add(new ListHeaderItem(getString2(R.string.virtual_machines)));
				list.add(new WrapperItem(R.drawable.search, R.drawable.search, getString2(R.string.loading_vms), null, false));				
			}
		}
		else
		{
			// Each text detail that is null is shown as the localized "n/a" label, so every detail
			// row is always present.
			list.add(new WrapperItem(-1, -1, data.StateText != null ? data.StateText : ResourceUtils.getString(context,R.string.na), getString2(R.string.State), false));

			// Uptime is shown only for a powered-on host.
			if (data.State == VmwareHostState.POWER_ON)
			{
				list.add(new WrapperItem(-1, -1, data.Uptime != null ? data.Uptime : ResourceUtils.getString(context,R.string.na), getString2(R.string.Uptime), false));
			}

			list.add(new WrapperItem(-1, -1, ResourceUtils.getString(context,data.MaintenanceMode ? R.string.On : R.string.Off), ResourceUtils.getString(context,R.string.MaintenanceMode), false));
			list.add(new WrapperItem(-1, -1, data.ConnectionState != null ? data.ConnectionState : ResourceUtils.getString(context,R.string.na), ResourceUtils.getString(context,R.string.ConnectionState), false));
			list.add(new WrapperItem(-1, -1, data.Cpu != null ? data.Cpu : ResourceUtils.getString(context,R.string.na), ResourceUtils.getString(context,R.string.CPU), false));
			list.add(new WrapperItem(-1, -1, data.MemorySize != null ? data.MemorySize : ResourceUtils.getString(context,R.string.na), getString2(R.string.memory), false));
			list.add(new WrapperItem(-1, -1, data.Vendor != null ? data.Vendor : ResourceUtils.getString(context,R.string.na), getString2(R.string.Vendor), false));
			list.add(new WrapperItem(-1, -1, data.Model != null ? data.Model : ResourceUtils.getString(context,R.string.na), ResourceUtils.getString(context,R.string.Model), false));

			if (data.State == VmwareHostState.POWER_ON)
			{
				list.add(new ListHeaderItem(getString2(R.string.virtual_machines)));
				// When the host is powered on, `VirtualMachines` is read without a null check.
				if (data.VirtualMachines.size() == 0)
				{
					list.add(new WrapperItem(-1, -1, null, ResourceUtils.getString(context,R.string.NoVirtualMacinesFound), false));
				}
				else
				{
					for (VmwareVirtualMachine vm : data.VirtualMachines)
					{
						list.add(new VmwareVmItem(vm));
					}
				}
			}

			list.add(new ListHeaderItem(ResourceUtils.getString(context,R.string.status)));
			// This row and the Alarms row are recognised in `onItemAdded` only by their icon
			// resource, so changing either icon here breaks their navigation.
			list.add(new WrapperItem(R.drawable.calendar_days, R.drawable.calendar_days, getString2(R.string.Events), ResourceUtils.getString(context,R.string.BrowseHostEvents), true));

			if (isServer)
			{
				list.add(new WrapperItem(R.drawable.bell_negative, R.drawable.bell_negative, getString2(R.string.Alarms), ResourceUtils.getString(context,R.string.BrowseHostAlarms), true));
			}

			// Action rows are offered only when the current computer is not read-only.
			if (!PcMonitorApp.getComputer().isReadOnly)
			{
				ArrayList tasks = new ArrayList();
				// When commands are unsupported, the only entry is a row showing the server's
				// reason.
				if (data.CommandsNotSupported)
				{
					tasks.add(new WrapperItem(-1, -1, null, data.CommandsNotSupportedReason, false));
				}
				else
				{
					if (data.CanConnectDisconnect)
					{
						// The connection row offers the opposite of the current state: disconnect
						// when connected, reconnect otherwise.
						tasks.add(new WrapperItem(data.IsConnected ? HostAction.DISCONNECT : HostAction.RECONNECT, 0));
					}

					if (data.State == VmwareHostState.POWER_ON)
					{
						// The maintenance action toggles in the same way, based on the current
						// `MaintenanceMode`.
						tasks.add(new WrapperItem(data.MaintenanceMode ? HostAction.EXIT_MAINTENANCE : HostAction.ENTER_MAINTENANCE, 0));
						tasks.add(new WrapperItem(HostAction.RESTART, 0));
						tasks.add(new WrapperItem(HostAction.POWER_OFF, 0));
						if (data.StandbySupported) tasks.add(new WrapperItem(HostAction.STANDBY, 0));
					}
					else
					{
						if (data.IsConnected)
						{
							// Power-on is offered only to a connected host whose state is off or
							// standby.
							if (data.State == VmwareHostState.POWER_OFF || data.State == VmwareHostState.STANDBY)
							{
								tasks.add(new WrapperItem(HostAction.POWER_ON, 0));
							}
						}
					}
				}

				// The Tasks header appears only if at least one row was added. For example, a
				// connected host in some other non-powered-on state gets no power-on row, so it
				// shows no Tasks section unless a connection row was added.
				if (tasks.size() > 0)
				{
					list.add(new ListHeaderItem(getString2(R.string.tasks)));
					list.addAll(tasks);
				}
			}
		}

		return list;
	}

	@Override
	public final void onItemAdded(ListItem item)
	{
		// The VM item is checked first, then any row carrying a `HostAction`. Action rows are
		// `WrapperItem`s too, so they must be handled before the icon-based branch below.
		if (item instanceof VmwareVmItem)
		{
			Bundle args = new Bundle();
			args.putSerializable("vm", (Serializable) item.getItem());
			args.putBoolean("server", isServer);

			openScreen(args, VmDetailsFragment.class);
		}
		else if (item.getItem() instanceof HostAction)
		{
			Context context = getContext();
			Resources r = context.getResources();

			// The chosen action is kept in `command` so that `onConfigured` and the saved state
			// can find it after the user confirms.
			command = (HostAction)item.getItem();
			showError(command.getIconResId(), command.getConfirmMessage(r), command.getTitle(r));
		}
		else if (item instanceof WrapperItem)
		{
			WrapperItem wrapperItem = (WrapperItem)item;
			int resId = wrapperItem.getIconResId();

			if (resId == R.drawable.calendar_days)
			{
				Bundle args = new Bundle();
				args.putSerializable("type", VMwareItemType.Host);
				args.putString("identifier", host.Identifier);

				openScreen(args, EventListFragment.class);
			}
			else if (resId == R.drawable.bell_negative)
			{
				Bundle args = new Bundle();
				args.putSerializable("type", VMwareItemType.Host);
				args.putString("identifier", host.Identifier);

				openScreen(args, AlarmListFragment.class);
			}
		}
	}

    /**
     * Runs one host command off the UI thread: it maps the `HostAction` to a `VmwareHostCommand`,
     * sends it, and toasts the text produced by `MessageBuilder`.
     */
    static final class HostCommandTask extends AsyncTask<Void, Void, String>
	{
		private final HostAction command;
		private Context context;
		private String serverIdentifier;
		private String hostIdentifier;

	    HostCommandTask(Context context, String serverIdentifier, String hostIdentifier, HostAction command)
	    {
	    	this.command = command;
	        this.context = context;
	        this.serverIdentifier = serverIdentifier;
	        this.hostIdentifier = hostIdentifier;
	    }

	    @Override
	    protected final String doInBackground(Void... params)
	    {
	        Context context = this.context;
	        Resources r = context.getResources();
	        ComputerMonitorClient client = new ComputerMonitorClient(context);
			VmwareHostCommand cmd = null;
			switch (command)
			{
				case ENTER_MAINTENANCE:
					cmd = VmwareHostCommand.ENTER_MAINTENANCE;
					break;

				case EXIT_MAINTENANCE:
					cmd = VmwareHostCommand.EXIT_MAINTENANCE;
					break;

				case POWER_OFF:
					cmd = VmwareHostCommand.POWER_OFF;
					break;

				case POWER_ON:
					cmd = VmwareHostCommand.POWER_ON;
					break;

				case RESTART:
					cmd = VmwareHostCommand.RESTART;
					break;

				case STANDBY:
					cmd = VmwareHostCommand.STANDBY;
					break;

				case DISCONNECT:
					cmd = VmwareHostCommand.DISCONNECT;
					break;

				case RECONNECT:
					cmd = VmwareHostCommand.RECONNECT;
					break;

				default:
					// Any `HostAction` not listed above stops the task with an exception before a
					// request is sent.
					throw new IllegalArgumentException("There is no such command. [command = " + command + "]");
			}

			String result = client.executeVmwareHostCommand(serverIdentifier, hostIdentifier, cmd);
			// The server result is combined with the action's title to form the toast text.
			return MessageBuilder.buildResultMessage(context, result, command.getTitle(r));
		}

	    @Override
	    protected final void onPostExecute(String result)
	    {
	        // A null message from `MessageBuilder` means no toast is shown.
	        if (result != null)
	        {
	            ToastUtils.show(context, result);
	        }
	    }
	}

	@Override
	public final String getTitle2()
	{
		return ResourceUtils.formatString(getContext(), R.string.vmware_host_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	public final String buildFooterText(Serializable o)
	{
		VmwareHostDetails data = (VmwareHostDetails)o;
		// The footer always shows the host name from the arguments, even after details load.
		return host.Name;
	}
	
	@Override
	public final int getIconResource(Serializable o)
	{
		VmwareHostDetails data = (VmwareHostDetails)o;
		// The tint comes from the loaded state once details exist; before that, it comes from the
		// state in the host argument.
		int iconColor = (data != null ? data.State : host.State).colorRes;
		Drawable iconInIconColor = IconLoader.loadIcon(getContext(), R.drawable.hosts, iconColor);

		// execute on UI thread
		new Handler().post(new SetDrawableRunnable(this, iconInIconColor));
		
		// the icon is set by the posted runnable
		return -1;
	}
	
	@Override
	public final String getSubtitle(Serializable o)
	{
		VmwareHostDetails data = (VmwareHostDetails)o;
		// Until details load, the subtitle shows the localized "loading" text.
		return data == null ? ResourceUtils.getString(getContext(),R.string.loading) : data.Description;
	}
}
