/*
 * Shows one Exchange server's transport limits as six editable rows under three headers, and sends
 * a changed value back to the remote machine. Tapping a row (onItemAdded) records which command it
 * edits and opens a number prompt. When the prompt reports back (onEvent), its text is kept in
 * value. When onConfigured is invoked and command, value and targetServer are all set, a
 * SetLimitCommandTask runs the command in the background. onRestoreState writes command and value
 * into the bundle, and setupContext reads them back, so a pending edit survives recreation of the
 * screen.
 */
package exchange.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.exchange.ExchangeServerTransportLimitCommand;
import com.prilatix.data.types.exchange.ExchangeServerTransportLimits;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;
import dialogs.NumberPromptDialog;
import dialogs.ParentAwareDialogFragment;
import app.messages.MessageBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public final class ExchangeTransportLimitsFragment extends ListController {

	/**
	 * Background task that sends one transport-limit command to the remote machine and shows the
	 * outcome as a toast. It holds the Context it was given until onPostExecute has run.
	 */
	private static final class SetLimitCommandTask extends AsyncTask<Void, Void, Boolean> {

		private String pcIdentifier;
		private String targetServer;
		private ExchangeServerTransportLimitCommand command;
		private Context context;
		private String value;

		public SetLimitCommandTask(Context context, String pcIdentifier,
				String targetServer,
				ExchangeServerTransportLimitCommand command, String value) {
			this.context = context;
			this.pcIdentifier = pcIdentifier;
			this.targetServer = targetServer;
			this.command = command;
			this.value = value;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// A new client is built for each run from the stored context, and the boolean from the
			// remote call becomes result in onPostExecute.
			ComputerMonitorClient client = new ComputerMonitorClient(context);
			return client.executeExchangeServerTransportLimitCommand(pcIdentifier, targetServer, command, value);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// commandStr starts empty, so a command not listed in the switch still produces a
			// message, with no command name in it.
			String commandStr = "";
			switch (command) {
			case SetMaxOutboundConnections:
				commandStr = ResourceUtils.getString(context, R.string.command_set_max_concurrent_connections);
				break;
			case SetMaxPerDomainOutboundConnections:
				commandStr = ResourceUtils.getString(context, R.string.command_set_max_concurrent_connections_per_domain);
				break;
			case SetOutboundConnectionFailureRetryInterval:
				commandStr = ResourceUtils.getString(context, R.string.command_set_out_bound_connection_failure_retry_interval);
				break;
			case SetTransientFailureRetryInterval:
				commandStr = ResourceUtils.getString(context, R.string.command_set_transient_failure_retry_interval);
				break;
			case SetTransientFailureRetryCount:
				commandStr = ResourceUtils.getString(context, R.string.command_set_transient_failure_retry_attempts);
				break;
			case SetMessageExpirationTimeout:
				commandStr = ResourceUtils.getString(context, R.string.command_set_message_expiration_timeout);
				break;
			}

			// The success flag and the command's display name go to MessageBuilder, e.g.
			// SetTransientFailureRetryCount passes the retry-attempts string.
			String commandResult = MessageBuilder.buildResultMessage(context, result, commandStr);
			ToastUtils.show(context, commandResult);
		}
	}

	/**
	 * targetServer comes from the arguments. command and value carry a pending edit from the
	 * tapped row, through the prompt, to the task.
	 */
	private String targetServer;
	private ExchangeServerTransportLimitCommand command;
	private String value;
	/**
	 * unlimitedText is the label shown in place of -1, and onItemAdded compares row titles against
	 * it, so buildItems and onItemAdded both need it set first.
	 */
	private String unlimitedText;

	@Override
	public void onConfigured(int id) {
		// Nothing is sent unless all three are set. For example, a call before any row was tapped,
		// or before the prompt reported a value, does nothing.
		if (command != null && value != null && targetServer != null) {
			// The command targets the currently selected computer's identifier and the server
			// named in the arguments.
			TaskExecutor.execute(new SetLimitCommandTask(getContext(),
					PcMonitorApp.getComputer().Identifier, targetServer,
					command, value), new Void[0]);
		}
	}

	@Override
	public void setupContext(Bundle context, Bundle args) {
		// args name the server. context is the saved-state bundle written by onRestoreState and
		// may hold a pending command and value.
		if (args != null) {
			targetServer = args.getString("targetServer");
		}
		if (context != null) {
			command = (ExchangeServerTransportLimitCommand) context
					.getSerializable("command");
			value = context.getString("value");
		}
		super.setupContext(context, args);
		// This runs after super.setupContext, using getContext(), and must finish before any rows
		// are built or tapped.
		unlimitedText = ResourceUtils.getString(getContext(), R.string.Unlimited);
	}

	@Override
	public void onEvent(ParentAwareDialogFragment fragment) {
		if (fragment instanceof NumberPromptDialog) {
			// The entered text is stored as-is, with no parsing here, and is exactly what
			// SetLimitCommandTask later sends.
			value = ((NumberPromptDialog) fragment).getPendingText();
			setTitleRes(1);
		}
	}

	@Override
	protected void onRestoreState(Bundle outState) {
		// The keys match those read in setupContext. targetServer is not saved because it is read
		// from the arguments each time.
		outState.putSerializable("command", command);
		outState.putString("value", value);
	}

	@Override
	protected ArrayList buildItems(Serializable data) {
		ArrayList items = new ArrayList();

		Context context = getContext();

		ExchangeServerTransportLimits mInfo = (ExchangeServerTransportLimits) data;

		// Null data means the first load has not finished, so a single loading footer is shown.
		if (mInfo == null) {
			items.add(new FooterItem(
					ResourceUtils.getString(context, R.string.loading_transport_limits)));
			return items;
		}

		// On a read-only computer every row is built with canWrite false.
		boolean canWrite = !PcMonitorApp.getComputer().isReadOnly;

		// The stable ids 1 to 6 given to the rows below are the keys onItemAdded switches on, so
		// changing an id here means changing the matching case there.
		items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.Retries)));

		{
			// Interval and timeout values are passed through as returned. Only the three count
			// rows map -1 to the Unlimited label.
			items.add(new WrapperItem(1, 0, mInfo.getOutboundConnectionFailureRetryInterval(), ResourceUtils.getString(context, R.string.OutboundConnectionFailureRetryInterval), canWrite));
		}

		{
			items.add(new WrapperItem(2, 0, mInfo.getTransientFailureRetryInterval(), ResourceUtils.getString(context, R.string.TransientFailureRetryInterval), canWrite));
		}

		{
			// A count of -1 from the server is shown as unlimitedText. For example, -1 shows the
			// Unlimited label and 5 shows "5".
			String title = (mInfo.getTransientFailureRetryCount() == -1) ? unlimitedText : String.valueOf(mInfo.getTransientFailureRetryCount());
			items.add(new WrapperItem(3, 0, title, ResourceUtils.getString(context, R.string.TransientFailureRetryAttemptsCaps), canWrite));
		}

		items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.MessageExpiration)));

		{
			items.add(new WrapperItem(4, 0, mInfo.getMessageExpirationTimeout(), ResourceUtils.getString(context, R.string.MessageExpirationTimeout), canWrite));
		}

		items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.OutboundConnectionRestrictions)));

		{
			String title = (mInfo.getMaxOutboundConnections() == -1) ? unlimitedText : String.valueOf(mInfo.getMaxOutboundConnections());
			items.add(new WrapperItem(5, 0, title, ResourceUtils.getString(context, R.string.MaxConncurrentConnectionsCap), canWrite));
		}

		{
			String title = (mInfo.getMaxPerDomainOutboundConnections() == -1) ? unlimitedText : String.valueOf(mInfo.getMaxPerDomainOutboundConnections());
			items.add(new WrapperItem(6, 0, title, ResourceUtils.getString(context, R.string.MaxConcurrentConnectionsPerDomainCaps), canWrite));
		}
		
		return items;
	}

	@Override
	public void onItemAdded(ListItem item) {
		if (item instanceof WrapperItem) {
			Context context = getContext();
			Resources resources = context.getResources();
			WrapperItem wrapperItem = (WrapperItem) item;
			// The stable id set in buildItems selects which command the prompt will edit.
			int id = (int) wrapperItem.getStableId();
			switch (id) {
			case 1: {
				// command is set as soon as the row is tapped, so the value that onEvent later
				// receives is paired with this row's command.
				command = ExchangeServerTransportLimitCommand.SetOutboundConnectionFailureRetryInterval;
				// The second argument is true for the interval and timeout rows (ids 1, 2 and 4)
				// and false for the count rows (ids 3, 5 and 6).
				NumberPromptDialog frag = NumberPromptDialog.newInstance(
						ResourceUtils.getString(context, R.string.outbound_connection_retry_interval_cln), true);
				applyModel(frag);
				break;
			}
			case 2: {
				command = ExchangeServerTransportLimitCommand.SetTransientFailureRetryInterval;
				NumberPromptDialog frag = NumberPromptDialog.newInstance(
						ResourceUtils.getString(context, R.string.transient_retry_interval_cln), true);
				applyModel(frag);
				break;
			}
			case 3: {
				command = ExchangeServerTransportLimitCommand.SetTransientFailureRetryCount;
				NumberPromptDialog frag = NumberPromptDialog.newInstance(
						ResourceUtils.getString(context, R.string.transient_retry_attempts_cln), false);
				// The current count prefills the prompt unless the row shows the Unlimited label.
				// For example, "20" is prefilled, but unlimited leaves the prompt empty.
				if (!wrapperItem.getTitle(resources).equals(unlimitedText)) {
					frag.setPendingText(wrapperItem.getTitle(resources));
				}
				applyModel(frag);
				break;
			}
			case 4: {
				command = ExchangeServerTransportLimitCommand.SetMessageExpirationTimeout;
				NumberPromptDialog frag = NumberPromptDialog.newInstance(
						ResourceUtils.getString(context, R.string.max_time_since_submission_cln), true);
				applyModel(frag);
				break;
			}
			case 5: {
				command = ExchangeServerTransportLimitCommand.SetMaxOutboundConnections;
				NumberPromptDialog frag = NumberPromptDialog.newInstance(
						ResourceUtils.getString(context, R.string.max_concurrent_connections_cln), false);
				if (!wrapperItem.getTitle(resources).equals(unlimitedText)) {
					frag.setPendingText(wrapperItem.getTitle(resources));
				}
				applyModel(frag);
				break;
			}
			case 6: {
				command = ExchangeServerTransportLimitCommand.SetMaxPerDomainOutboundConnections;
				NumberPromptDialog frag = NumberPromptDialog.newInstance(
						ResourceUtils.getString(context, R.string.max_concurrent_connections_per_domain_cln), false);
				if (!wrapperItem.getTitle(resources).equals(unlimitedText)) {
					frag.setPendingText(wrapperItem.getTitle(resources));
				}
				applyModel(frag);
				break;
			}
			}
		}
	}

	@Override
	public Integer getRefreshInterval() {
		// The value is handed to ListController. For comparison, the details screen returns 5 and
		// the history screen returns null.
		return 10;
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.transport_limits_title,
				PcMonitorApp.getComputer().Name);
	}

	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getExchangeServerTransportLimits(
				PcMonitorApp.getComputer().Identifier, targetServer);
	}
}
