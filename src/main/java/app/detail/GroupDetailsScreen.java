/*
 * Shows one computer group: its member systems plus the group-wide tasks and commands the server
 * reports as available, and runs them. buildItems turns the fetched ComputerGroupDetails into
 * rows. Tapping a system opens its details; an intercepted tap on a removable system asks to
 * remove it. Tapping an action stores it in command and asks for confirmation, except Windows
 * updates, which open their own screen. onConfigured then acts on whichever of command or
 * pendingRemoveId is set, and each setter clears the other. command is saved across recreation;
 * pendingRemoveId is not.
 */
package app.detail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import app.toast.ToastUtils;

import app.actions.GroupPowerAction;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.RegisteredComputerItem;
import app.adhoc.WrapperItem;
import app.dialogs.ComputerIcons;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.remote.TaskRegistry;
import app.ui.controllers.DetailsListFragment;
import app.util3.ResourceUtils;
import dialogs.MessagePromptDialog;
import dialogs.ParentAwareDialogFragment;
import app.messages.MessageBuilder;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.computer.ComputerGroupDetails;
import com.prilatix.data.types.computer.ComputerGroupInformation;
import com.prilatix.data.types.computer.RegisteredComputer;

import java.io.Serializable;
import java.util.ArrayList;

public final class GroupDetailsScreen extends DetailsListController {

	/**
	 * Identifier of the system awaiting removal confirmation. It is set by shouldIntercept and
	 * cleared when an action row is tapped; onConfigured only reaches it when command is null.
	 */
	private String pendingRemoveId;
	private GroupPowerAction command;
	private ComputerGroupInformation groupInfo;

	@Override
	public void setupContext(Bundle icicle, Bundle extras) {
		// The group must arrive under the "group" key. A saved state restores the pending action
		// written by onRestoreState, so a confirmation survives recreation.
		if (extras == null)
			throw new RuntimeException("arguments are mandatory");
		groupInfo = (ComputerGroupInformation) extras.getSerializable("group");
		if (icicle != null)
			command = (GroupPowerAction) icicle.getSerializable("command");
	}

	@Override
	public void onEvent(ParentAwareDialogFragment dialog) {
		// A null message sends nothing; otherwise the text goes to every logged-in user in the
		// group.
		if (dialog instanceof MessagePromptDialog) {
			String message = ((MessagePromptDialog) dialog).getMessage();
			if (message != null)
				TaskExecutor.execute(new SendMessageTask(getContext(), groupInfo.getName(), message), new Void[0]);
		}
	}

	@Override
	public void onConfigured(int optionPosition) {
		if (command != null) {
			if (command == GroupPowerAction.SEND_MESSAGE) {
				// Sending a message needs text first, so this opens a prompt; the entered text
				// comes back through onEvent.
				MessagePromptDialog dialog = new MessagePromptDialog();
				Bundle extras = new Bundle();
				extras.putString("title", getString2(R.string.text_menu_action_send_message_all));
				dialog.setArguments(extras);
				applyModel(dialog);
			} else if (command == GroupPowerAction.WIN_UPDATE) {
				TaskExecutor.execute(new CommandTask(getContext(), command, groupInfo.getName(), optionPosition < 2, optionPosition == 0),
						new Void[0]);
			} else {
				TaskExecutor.execute(new CommandTask(getContext(), command, groupInfo.getName(), false, false), new Void[0]);
			}
		} else if (pendingRemoveId != null) {
			// Reached only after shouldIntercept cleared command and stored the identifier.
			TaskExecutor.execute(new SystemsController.RemoveSystemTask(getContext(), pendingRemoveId), new Void[0]);
		}
	}

	@Override
	protected void onRestoreState(Bundle outState) {
		// Writes the pending action under the same "command" key that setupContext reads back.
		outState.putSerializable("command", command);
	}

	@Override
	public void onReload(Bundle savedInstanceState, boolean isVisible) {
		super.onReload(savedInstanceState, isVisible);
		((DetailsListFragment) view).refreshHeader();
	}

	/**
	 * Sends a text to all logged-in users of a group off the main thread, then toasts the outcome.
	 * A null or false result both produce the failure message, because only Boolean.TRUE counts as
	 * success.
	 */
	static final class SendMessageTask extends AsyncTask {
		private Context context;
		private final String groupName;
		private final String message;

		SendMessageTask(Context context, String groupName, String message) {
			this.context = context;
			this.groupName = groupName;
			this.message = message;
		}

		@Override
		protected Object doInBackground(Object[] args) {
			return new ComputerMonitorClient(context).sendMessageToAllLoggedInUsersInGroup(groupName, message);
		}

		@Override
		protected void onPostExecute(Object result) {
			Boolean result2 = (Boolean) result;
			final Context context = this.context;
			ToastUtils.show(context, MessageBuilder.resultMessage(context, Boolean.TRUE.equals(result2), R.string.MessageWasSent, R.string.FailedToSendMessage));
		}
	}

	/**
	 * Maps each group action to one client call by group name. The two boolean flags matter only
	 * for WIN_UPDATE. Actions with no case, such as SEND_MESSAGE, return false without contacting
	 * the server.
	 */
	static final class CommandTask extends AsyncTask {
		private Context context;
		private final GroupPowerAction command;
		private final String groupName;
		private boolean includeOptional;
		private boolean rebootIfRequired;

		public CommandTask(Context context, GroupPowerAction command, String groupName, boolean includeOptional,
				boolean rebootIfRequired) {
			this.context = context;
			this.command = command;
			this.groupName = groupName;
			this.includeOptional = includeOptional;
			this.rebootIfRequired = rebootIfRequired;
		}

		@Override
		protected Object doInBackground(Object[] args) {
			final ComputerMonitorClient client = new ComputerMonitorClient(context);
			switch (command) {
				case LOCK: {
					return client.lockGroup(groupName);
				}
				case LOGOFF: {
					return client.logoffGroup(groupName);
				}
				case RESTART: {
					return client.restartGroup(groupName);
				}
				case SHUTDOWN: {
					return client.shutDownGroup(groupName);
				}
				case POWEROFF: {
					return client.powerOffGroup(groupName);
				}
				case SUSPEND: {
					return client.suspendGroup(groupName);
				}
				case HIBERNATE: {
					return client.hibernateGroup(groupName);
				}
				case WAKEUP: {
					return client.wakeOnLanGroup(groupName);
				}
				case ENTER_MAINTENANCE: {
					return client.changeGroupMaintenanceMode(groupName, true);
				}
				case EXIT_MAINTENANCE: {
					return client.changeGroupMaintenanceMode(groupName, false);
				}
				case WIN_UPDATE: {
					return client.checkAndInstallWindowsUpdatesForGroup(groupName, includeOptional, rebootIfRequired);
				}
				default: {
					return false;
				}
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			Boolean result2 = (Boolean) result;
			final Context context = this.context;
			// Stays empty for any action without a case below, so the toast then carries no
			// command label.
			String command2 = "";
			switch (command) {
				case LOCK: {
					command2 = ResourceUtils.getString(context, R.string.command_lock);
					break;
				}
				case LOGOFF: {
					command2 = ResourceUtils.getString(context, R.string.command_logoff);
					break;
				}
				case RESTART: {
					command2 = ResourceUtils.getString(context, R.string.command_restart);
					break;
				}
				case SHUTDOWN: {
					command2 = ResourceUtils.getString(context, R.string.command_shut_down);
					break;
				}
				case POWEROFF: {
					command2 = ResourceUtils.getString(context, R.string.command_power_off);
					break;
				}
				case SUSPEND: {
					command2 = ResourceUtils.getString(context, R.string.command_suspend);
					break;
				}
				case HIBERNATE: {
					command2 = ResourceUtils.getString(context, R.string.command_hibernate);
					break;
				}
				case WAKEUP: {
					command2 = ResourceUtils.getString(context, R.string.command_wake_up);
					break;
				}
				case ENTER_MAINTENANCE: {
					command2 = ResourceUtils.getString(context, R.string.command_enter_maintenance_mode);
					break;
				}
				case EXIT_MAINTENANCE: {
					command2 = ResourceUtils.getString(context, R.string.command_exit_maintenance_mode);
					break;
				}
				case WIN_UPDATE: {
					command2 = ResourceUtils.getString(context, R.string.command_check_for_updates);
					break;
				}
			}
			ToastUtils.show(context, MessageBuilder.commandResult(context, result2, command2));
		}
	}

	@Override
	protected ArrayList buildItems(Serializable param1) {
		final ComputerGroupDetails groupDetails = (ComputerGroupDetails) param1;

		final ArrayList<ListItem> model = new ArrayList<ListItem>();
		model.add(new ListHeaderItem(getString2(R.string.systems)));
		if (groupDetails == null) {
			model.add(new WrapperItem(R.drawable.search, R.drawable.search, getString2(R.string.loading_systems), null, false));
		} else if (groupDetails.getComputers() == null || groupDetails.getComputers().size() == 0) {
			model.add(new WrapperItem(-1, -1, getString2(R.string.NoSystemFound), null, false));
		} else {
			for (RegisteredComputer computer : groupDetails.getComputers())
				model.add(new RegisteredComputerItem(computer));

			if (!groupDetails.isReadOnly()) {

				final ArrayList<WrapperItem> actions = new ArrayList<WrapperItem>();
				// Tasks need at least one online system and a server-supported feature; with
				// neither feature present, no Group Tasks header appears.
				if (groupDetails.getNoOnline() > 0) {
					if (groupDetails.getFeatures().isSendMessage())
						actions.add(new WrapperItem(GroupPowerAction.SEND_MESSAGE, 0));
					if (groupDetails.getFeatures().isWindowsUpdates())
						actions.add(new WrapperItem(GroupPowerAction.WIN_UPDATE, 0));
					if (actions.size() > 0) {
						model.add(new ListHeaderItem(getString2(R.string.GroupTasks)));
						model.addAll(actions);
					}
				}

				// The same list is reused for the command section; the rows already copied into
				// model by addAll stay there.
				actions.clear();

				if (groupDetails.getNoOnline() > 0) {
					if (groupDetails.getFeatures().isLock())
						actions.add(new WrapperItem(GroupPowerAction.LOCK, 0));
					if (groupDetails.getFeatures().isLogoff())
						actions.add(new WrapperItem(GroupPowerAction.LOGOFF, 0));
					if (groupDetails.getFeatures().isRestart())
						actions.add(new WrapperItem(GroupPowerAction.RESTART, 0));
					if (groupDetails.getFeatures().isShutDown())
						actions.add(new WrapperItem(GroupPowerAction.SHUTDOWN, 0));
					if (groupDetails.getFeatures().isPowerOff())
						actions.add(new WrapperItem(GroupPowerAction.POWEROFF, 0));
					if (groupDetails.getFeatures().isSuspend())
						actions.add(new WrapperItem(GroupPowerAction.SUSPEND, 0));
					if (groupDetails.getFeatures().isHibernate())
						actions.add(new WrapperItem(GroupPowerAction.HIBERNATE, 0));
					// Both maintenance actions can appear together: with 3 systems in maintenance
					// and 2 not, the user gets both enter and exit.
					if (groupDetails.getFeatures().isMaintenance()) {
						if (groupDetails.getNotInMaintenance() > 0)
							actions.add(new WrapperItem(GroupPowerAction.ENTER_MAINTENANCE, 0));
						if (groupDetails.getInMaintenance() > 0)
							actions.add(new WrapperItem(GroupPowerAction.EXIT_MAINTENANCE, 0));
					}
				}

				// Wake-up depends only on offline systems, so it can be the sole command in a
				// group with nothing online.
				if (groupDetails.getNoOffline() > 0) {
					if (groupDetails.getFeatures().isWakeUp())
						actions.add(new WrapperItem(GroupPowerAction.WAKEUP, 0));
				}

				if (actions.size() > 0) {
					model.add(new ListHeaderItem(getString2(R.string.GroupCommands)));
					model.addAll(actions);
				}
			}
		}
		return model;
	}

	@Override
	public void onItemAdded(ListItem item) {
		if (item instanceof RegisteredComputerItem) {
			PcMonitorApp.setComputer(((RegisteredComputerItem) item).getItem());
			TaskRegistry.dispatchStart();
			pushScreen(SystemDetailsFragment.class);
			return;
		}
		if (item.getItem() instanceof GroupPowerAction) {
			pendingRemoveId = null;
			command = (GroupPowerAction) item.getItem();
			if (command == GroupPowerAction.WIN_UPDATE) {
				Bundle extras = new Bundle();
				extras.putSerializable("group", groupInfo);
				openScreen(extras, GroupWindowsUpdatesController.class);
			} else {
				final Resources resources = fragment.getContext().getResources();
				final String message = command.getConfirmMessage(resources);
				showError(command.iconResId, message, new String[] { command.getTitle(resources) });
			}
		}
	}

	@Override
	public boolean shouldIntercept(ListItem item) {
		if (item instanceof RegisteredComputerItem) {
			final RegisteredComputer computer = ((RegisteredComputerItem) item).getItem();
			// Only offline systems (or computer type 5) that aren't shared may be removed
			if (!computer.features.IsSharedComputer && (!computer.IsOnline || computer.ComputerType == 5)) {
				command = null;
				pendingRemoveId = computer.Identifier;
				showDialog(0, ResourceUtils.getFormattedString(getContext(), R.string.ask_remove, computer.Name),
						ResourceUtils.getString(getContext(), R.string.remove));
				return true;
			}
		}
		return false;
	}

	@Override
	public String buildFooterText(Serializable param) {
		final ComputerGroupDetails groupDetails = (ComputerGroupDetails) param;
		// The footer is always the group name, whether or not details have loaded.
		return groupInfo.getName();
	}

	@Override
	public int getIconResource(Serializable param) {
		final ComputerGroupDetails groupDetails = (ComputerGroupDetails) param;
		// The icon is built from both the summary and the loaded details. It is applied through a
		// posted ImageDrawableSetter, which runs later on the Handler's thread, and -1 is returned
		// instead of a resource id.
		final LayerDrawable icon = ComputerIcons.createGroupIcon(fragment.getActivity(), groupInfo, groupDetails);
		new Handler().post(new ImageDrawableSetter(GroupDetailsScreen.this, icon));
		return -1;
	}

	@Override
	public String getSubtitle(Serializable param1) {
		final ComputerGroupDetails groupDetails = (ComputerGroupDetails) param1;
		final Context context = getContext();
		// Before details load, the summary passed in the arguments supplies the counts. The total
		// adds four severity counts, for example 2 critical, 1 elevated, 0 low and 5 normal gives
		// 8.
		final int noOnline = groupDetails == null ? groupInfo.getNoOnline() : groupDetails.getNoOnline();
		final int noOffline = groupDetails == null ? groupInfo.getNoOffline() : groupDetails.getNoOffline();
		final int total = (groupDetails == null ? groupInfo.getnCritical() : groupDetails.getnCritical())
				+ (groupDetails == null ? groupInfo.getnElevated() : groupDetails.getnElevated())
				+ (groupDetails == null ? groupInfo.getnLow() : groupDetails.getnLow())
				+ (groupDetails == null ? groupInfo.getnNormal() : groupDetails.getnNormal());
		return MessageBuilder.groupSummary(context.getResources(), noOnline, noOffline, total);
	}

	@Override
	public Integer getRefreshInterval() {
		return 10;
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.group_details_title, groupInfo.getName());
	}

	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client) {
		// Details are fetched by group name, not by an identifier.
		return client.fetchGroupDetails(groupInfo.getName());
	}
}
