/*
 * Shows the WSUS server synchronization state of the current computer and lets the user start or
 * stop a synchronization. loadInBackground fetches WSUSSynchronizationInfo. buildItems maps the
 * status and last-result enums to text and adds a history entry and, where allowed, a start or
 * stop task. Tapping a task stores the pending command in a field and shows a confirmation.
 * onConfigured then runs SynchronizationCommandTask with that command, which calls the server on a
 * background thread and shows the outcome as a toast.
 */
package wsus;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSSynchronizationCommand;
import com.prilatix.data.types.wsus.WSUSSynchronizationInfo;
import com.prilatix.data.types.wsus.WSUSSynchronizationStatus;

import java.io.Serializable;
import java.util.ArrayList;

import app.text.StringUtils;
import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;
import app.messages.MessageBuilder;

public final class WsusSynchronizationStatusList extends DetailsListController
{
	/**
	 * The command chosen in onItemAdded and run by onConfigured. It is null when nothing is
	 * pending, and is saved under "command" across recreation.
	 */
	private WSUSSynchronizationCommand command;
	
	@Override
	protected ArrayList<ListItem<?>> buildItems(Serializable model)
	{
		WSUSSynchronizationInfo sync = (WSUSSynchronizationInfo)model;
		
		Context c = getContext();
		ArrayList<ListItem<?>> items = new ArrayList<ListItem<?>>();
		
		if(sync == null)
		{
			items.add(new FooterItem(getString2(R.string.loading_details)));
		}
		else if(sync.isError())
		{
			if(StringUtils.isEmpty(sync.getErrorMessage()))
			{
				items.add(new FooterItem(ResourceUtils.getString(c, R.string.data_not_available)));
			}
			else
			{
				items.add(new FooterItem(sync.getErrorMessage()));
			}
		}
		else
		{
			String status = null;
			items.add(new ListHeaderItem(ResourceUtils.getString(c, R.string.status)));
			// A null status shows "unknown". The switch default covers any other enum value.
			if(sync.getStatus() == null)
			{
				status = getString2(R.string.unknown);
			}
			else
			{
				switch(sync.getStatus())
				{
					case NotProcessing:
						status = getString2(R.string.idle);
						break;
					case Running:
						status = getString2(R.string.Synchronizing);
						break;
					case Stopping:
						status = getString2(R.string.Stopping);
						break;
					default:
						status = getString2(R.string.unknown);
				}
			}
			items.add(new WrapperItem(status, ResourceUtils.getString(c, R.string.status), 0));
			// A missing next synchronization shows "not scheduled" instead of a formatted date.
			String next = sync.getNextSynchronization() == null ? 
							ResourceUtils.getString(c, R.string.not_scheduled) : 
								FormatUtils.formatDateTime(sync.getNextSynchronization(), false);
			items.add(new WrapperItem(next, ResourceUtils.getString(c, R.string.NextSynch), 0));
			items.add(new WrapperItem(FormatUtils.formatDateTime(sync.getLastSynchronization(), false), ResourceUtils.getString(c, R.string.LastSynch), 0));
			// status is reused to hold the text for the last synchronization result.
			status = null;
			if(sync.getLastSynchronizationResult() == null)
			{
				status = getString2(R.string.unknown);
			}
			else
			{
				switch(sync.getLastSynchronizationResult())
				{
					case Canceled:
						status = getString2(R.string.cancelled);
						break;
					case Failed:
						status = getString2(R.string.failed);
						break;
					case NeverRun:
						status = getString2(R.string.NeverRun);
						break;
					case Succeeded:
						status = getString2(R.string.Succeeded);
						break;
					default:
						status = getString2(R.string.unknown);
				}
			}
			items.add(new WrapperItem(status, ResourceUtils.getString(c, R.string.LastSynchResult), 0));
			
			// The history entry (id 1) appears only when the server reports that history exists.
			if(sync.isHasHistory())
			{
				items.add(new ListHeaderItem(getString2(R.string.details)));
				items.add(new WrapperItem(1,
								  		  R.drawable.calendar_days,
								  		  getString2(R.string.history),
								  		  ResourceUtils.getString(c, R.string.BrowseSynchHistory), true));
			}
			
			// Tasks appear only for a computer that is not read-only and is idle or running, so a
			// Stopping server shows no task section. Idle offers start (id 2) and Running offers
			// stop (id 3).
			if(!PcMonitorApp.getComputer().isReadOnly &&
				(sync.getStatus() == WSUSSynchronizationStatus.Running ||
				 sync.getStatus() == WSUSSynchronizationStatus.NotProcessing))
			{
				items.add(new ListHeaderItem(getString2(R.string.tasks)));
				if(sync.getStatus() == WSUSSynchronizationStatus.NotProcessing)
				{
					items.add(new WrapperItem(2,
									  		  R.drawable.sync,
									  		  getString2(R.string.SynchNow),
									  		  ResourceUtils.getString(c, R.string.SynchUpdateCatalog), true));
				}
				else if(sync.getStatus() == WSUSSynchronizationStatus.Running)
				{
					items.add(new WrapperItem(3,
									  		  R.drawable.stop,
									  		  getString2(R.string.StopSynch),
									  		  ResourceUtils.getString(c, R.string.StopCurrentSynch), true));
				}
			}
		}
		
		return items;
	}
	
	@Override
	public void onItemAdded(ListItem item)
	{
		if(item instanceof WrapperItem)
		{
			// command is cleared first, so tapping history or an unknown id leaves nothing pending
			// for onConfigured.
			command = null;
			switch((int)item.getStableId())
			{
				case 1:
					pushScreen(WsusSynchronizationHistoryList.class);
					break;
				case 2:
					command = WSUSSynchronizationCommand.Start;
					// Only the confirmation is shown here; the command is sent later in
					// onConfigured.
					showMessage(getString2(R.string.AreYouSureYouWantToSynchnow), getString2(R.string.SynchNow));
					break;
				case 3:
					command = WSUSSynchronizationCommand.Stop;
					showMessage(getString2(R.string.ConfirmStopCurrentSynch), getString2(R.string.StopSynch));
					break;
			}
		}
	}
	
	@Override
	public void onConfigured(int which)
	{
		// The which argument is ignored. Any non-null pending command is sent for the current
		// computer's Identifier.
		if(command != null)
		{
			TaskExecutor.execute(new SynchronizationCommandTask(getContext(), PcMonitorApp.getComputer().Identifier, command));
		}
	}
	
	@Override
	public void setupContext(Bundle args, Bundle intentExtras)
	{
		super.setupContext(args, intentExtras);
		
		if(args != null)
		{
			// Restores a command that was pending when the state was saved.
			this.command = (WSUSSynchronizationCommand)args.getSerializable("command");
		}
	}
	
	@Override
	protected void onRestoreState(Bundle outState)
	{
		// Saves the pending command, which may be null, under the key that setupContext reads.
		outState.putSerializable("command", command);
	}
	
	@Override
	public int getIconResource(Serializable model)
	{
		WSUSSynchronizationInfo sync = (WSUSSynchronizationInfo)model;
		return R.drawable.sync;
	}
	
	@Override
	public String getSubtitle(Serializable model)
	{
		WSUSSynchronizationInfo sync = (WSUSSynchronizationInfo)model;
		return getString2(R.string.CheckSynchStatus);
	}
	
	@Override
	public String buildFooterText(Serializable model)
	{
		WSUSSynchronizationInfo sync = (WSUSSynchronizationInfo)model;
		return getString2(R.string.ServerSynch);
	}
	
	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client)
	{
		return client.getWsusSynchronizationInfo(PcMonitorApp.getComputer().Identifier);
	}
	
	@Override
	public String getTitle2()
	{
		return ResourceUtils.getFormattedString(getContext(), R.string.sync_title, PcMonitorApp.getComputer().Name);
	}
	
	/**
	 * Captures the context, server identifier and command at construction, so a later change to
	 * the controller's field does not affect a task already created.
	 */
	static final class SynchronizationCommandTask extends AsyncTask<Void, Void, Boolean>
	{
		private String serverIdentifier;
		private Context context;
		private WSUSSynchronizationCommand command;
		
		SynchronizationCommandTask(Context context, String serverIdentifier, WSUSSynchronizationCommand command)
		{
			this.context = context;
			this.command = command;
			this.serverIdentifier = serverIdentifier;
		}
		
		@Override
		protected Boolean doInBackground(Void... params)
		{
			// A new client is created for each execution. AsyncTask runs this call off the UI
			// thread and passes the returned Boolean to onPostExecute.
			ComputerMonitorClient client = new ComputerMonitorClient(context);
			return client.executeWsusSynchronizationCommand(serverIdentifier, command);
		}
		
		@Override
		protected void onPostExecute(Boolean status)
		{
			// This local shadows the command field and holds the label text. It stays empty for
			// any enum value other than Start or Stop.
			String command = "";
			switch(this.command)
			{
				case Start:
					command = ResourceUtils.getString(context, R.string.command_synchronize_now);
					break;
				case Stop:
					command = ResourceUtils.getString(context, R.string.command_stop_synchronization);
					break;
			}
			
			// onPostExecute runs on the UI thread, where the toast is built from the server's
			// result and the command label.
			ToastUtils.show(context, MessageBuilder.build(context, status, command));
		}
	}
}
