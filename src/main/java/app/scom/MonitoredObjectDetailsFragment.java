/*
 * Shows the details of one SCOM monitored object as a list and runs the actions offered on it. The
 * object from the arguments drives loadInBackground, and buildItems turns the loaded details, or a
 * loading footer, into rows whose icon resource ids double as their identity; onItemAdded reads
 * that id to open a screen, show a date dialog or ask for confirmation. The chosen action waits in
 * pendingAction and maintenanceEnd until onConfigured gets a request code and starts an ActionTask
 * or ScheduleMaintenanceTask, then clears both. Favorites are changed through the options menu,
 * whose visible entries follow the loaded details' favorited flag.
 */
package app.scom;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.dialogs.ComputerIcons;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.ui.controllers.DetailsListFragment;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMMonitoredObject;
import com.prilatix.data.types.scom.SCOMMonitoredObjectAction;
import com.prilatix.data.types.scom.SCOMMonitoredObjectDetails;
import com.prilatix.data.types.scom.SCOMMonitoredObjectType;
import com.prilatix.data.types.scom.SCOMScheduleMaintenanceModeArgs;
import com.prilatix.ui.load.DetailsListLoaderData;
import com.prilatix.ui.load.LoaderData;

import dialogs.DateTimeDialogFragment;
import dialogs.ParentAwareDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import app.messages.MessageBuilder;

public final class MonitoredObjectDetailsFragment extends DetailsListController {
	/**
	 * Object passed in the "object" argument; it supplies the id and type for loading and actions,
	 * and the fallback title, subtitle and icon data before details arrive.
	 */
	private SCOMMonitoredObject monitoredObject;

	/**
	 * Action picked in onItemAdded and awaiting confirmation; it is written to and read back from
	 * the saved state, and onConfigured resets it to null.
	 */
	private SCOMMonitoredObjectAction pendingAction = null;
	/**
	 * End time chosen in the date dialog for a maintenance schedule; it is only used while
	 * pendingAction is ScheduleMaintenanceMode.
	 */
	private Date maintenanceEnd = null;

	/**
	 * Sends one monitored-object action to the server off the UI thread and toasts the outcome
	 * with a label for that action.
	 */
	static final class ActionTask extends AsyncTask<Void, Void, Boolean> {

		private Context context = null;
		private String identifier = null;
		private SCOMMonitoredObjectAction action = null;
		/**
		 * Only picks the toast label for AddOrRemoveFavorite: true means the object was a
		 * favorite, so the label reads as a removal; it is not sent to the server.
		 */
		private boolean favorite;
		private String objectId;
		private SCOMMonitoredObjectType objectType;

		public ActionTask(Context context, String identifier, String objectId,
				SCOMMonitoredObjectType objectType,
				SCOMMonitoredObjectAction action, boolean favorite) {
			this.context = context;
			this.identifier = identifier;
			this.objectId = objectId;
			this.objectType = objectType;
			this.action = action;
			this.favorite = favorite;
		}

		/**
		 * A new client is built on each run from the stored context; the Boolean result feeds the
		 * toast in onPostExecute.
		 */
		@Override
		protected Boolean doInBackground(Void... param) {
			ComputerMonitorClient client = new ComputerMonitorClient(context);
			return client.executeScomAction(identifier, objectId, objectType,
					action);
		}

		@Override
		protected void onPostExecute(Boolean returnValue) {
			super.onPostExecute(returnValue);

			// A null action leaves the label empty, so the toast carries only the formatted
			// result.
			String action = "";
			if (this.action != null) {
				switch (this.action) {
				case RecalculateMonitoringState:
					action = ResourceUtils.getString(context,
							R.string.command_recalculate_monitoring_state);
					break;
				case ResetMonitoringState:
					action = ResourceUtils.getString(context,
							R.string.command_reset_monitoring_state);
					break;
				case ExitMaintenanceMode:
					action = ResourceUtils.getString(context,
							R.string.command_exit_maintenance_mode);
					break;
				case ScheduleMaintenanceMode:
					action = ResourceUtils.getString(context,
							R.string.command_schedule_maintenance_mode);
					break;
				case AddOrRemoveFavorite:
					action = ResourceUtils
							.getString(
									context,
									favorite ? R.string.command_remove_from_favorites
											: R.string.command_add_to_favorite);
					break;
				}
			}

			ToastUtils.show(context,
					MessageBuilder.formatResult(context, returnValue, action));
		}
	}

	/**
	 * Sends a maintenance-mode schedule ending at endTime for the object and toasts the result
	 * under the enter-maintenance label.
	 */
	static final class ScheduleMaintenanceTask extends
			AsyncTask<Void, Void, Boolean> {

		private Context context;
		private String identifier;
		private String objectId;
		private Date endTime;

		public ScheduleMaintenanceTask(Context context, String identifier,
				String objectId, Date endTime) {
			this.context = context;
			this.identifier = identifier;
			this.objectId = objectId;
			this.endTime = endTime;
		}

		@Override
		protected Boolean doInBackground(Void... param) {
			ComputerMonitorClient client = new ComputerMonitorClient(context);
			// The end time travels inside an args object rather than as a separate call parameter.
			SCOMScheduleMaintenanceModeArgs args = new SCOMScheduleMaintenanceModeArgs();
			args.setEndTime(endTime);
			return client.scheduleScomMaintenanceMode(identifier, objectId,
					args);
		}

		@Override
		protected void onPostExecute(Boolean returnValue) {
			super.onPostExecute(returnValue);

			String action = ResourceUtils.getString(context,
					R.string.command_enter_maintenance_mode);
			ToastUtils.show(context,
					MessageBuilder.formatResult(context, returnValue, action));
		}
	}

	/**
	 * A null target means details have not loaded yet, so only a loading footer is shown; a
	 * details object with an error shows just its error text.
	 */
	@Override
	protected ArrayList buildItems(Serializable target) {
		SCOMMonitoredObjectDetails details = (SCOMMonitoredObjectDetails) target;
		Context context = this.getContext();
		ArrayList<ListItem> items = new ArrayList<ListItem>();

		if (details != null) {
			if (details.isHasError()) {
				items.add(new FooterItem(details.getError()));
			} else {
				// The alerts block appears only when there is at least one alert or warning; its
				// bell icon later routes a tap to the alerts screen.
				if (details.getAlertsCount() > 0 || details.getWarningsCount() > 0) {
					items.add(new ListHeaderItem(ResourceUtils.getString(
							context, R.string.ActiveAlerts)));

					// Starts as the intermediate bell and becomes the negative bell when any alert
					// exists; for alerts 0 and warnings 3 the row keeps the intermediate bell and
					// shows only the warnings text.
					int icon = R.drawable.bell_intermediate;
					StringBuilder message = new StringBuilder();
					if (details.getAlertsCount() > 0) {
						message.append(" ");
						message.append(ResourceUtils.getQuantityString2(context,
								R.plurals.number_of_alerts,
								details.getAlertsCount()));
						icon = R.drawable.bell_negative;
					}
					// With both counts positive, for example 2 alerts and 1 warning, the alerts
					// text built so far is replaced by the "and" format string holding the alerts
					// text and the warnings text.
					if (details.getWarningsCount() > 0) {
						String warnCount = ResourceUtils.getQuantityString2(
								context, R.plurals.number_of_warnings,
								details.getWarningsCount());
						if (message.length() > 0) {
							String tmp1 = message.toString();
							message.delete(0, message.length());
							message.append(ResourceUtils.getFormattedString(
									context, R.string.and, tmp1, warnCount));
						} else
							message.append(warnCount);
					}

					items.add(new WrapperItem(icon, icon, message.toString(),
							null, true));
				}

				items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.details)));

				if (details.getDescription() != null)
					items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getDescription()), "FQDN", false));

				items.add(new WrapperItem(-1, -1, MessageBuilder
						.chooseString(context, details.isOnline(), R.string.Online,
								R.string.Offline), ResourceUtils.getString(context, R.string.Availability), false));
				if (details.getHealthState() != null)
					items.add(new WrapperItem(
							-1,
							-1,
							FormatUtils.valueOrNotAvailable(details
									.getHealthState()),
							ResourceUtils.getString(context,
									R.string.HealthState), false));

				items.add(new WrapperItem(
						-1,
						-1,
						FormatUtils.formatDateTime(
								details.getMaintenanceModeLastModified(), false),
						ResourceUtils.getString(context, R.string.MaintenanceModeListModified),
						false));

				items.add(new WrapperItem(
						-1,
						-1,
						FormatUtils.formatDateTime(
								details.getStateLastModified(), false),
						ResourceUtils.getString(context, R.string.StateLastModified), false));

				items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.Operations)));
				// The cogs icon marks this row so that onItemAdded opens the object's task list.
				items.add(new WrapperItem(R.drawable.cogs,
						R.drawable.cogs,
						ResourceUtils
								.getString(context, R.string.tasks),
						ResourceUtils.getString(context,
								R.string.BrowseConfiguredTasks), true));

				// Action rows are added only when the current computer is not read-only, so their
				// icons never reach onItemAdded otherwise.
				if (!PcMonitorApp.getComputer().isReadOnly) {
					items.add(new ListHeaderItem(ResourceUtils.getString(
							context, R.string.tasks)));

					items.add(new WrapperItem(R.drawable.sync, R.drawable.sync,
							ResourceUtils.getString(context,
									R.string.RecalculateMonitoredState), null,
							true));
					items.add(new WrapperItem(R.drawable.redo, R.drawable.redo,
							ResourceUtils.getString(context,
									R.string.ResetMonitoringState), null, true));

					// Exactly one maintenance row is offered: exit (sign_out) while in
					// maintenance, enter (wrench) otherwise.
					if (details.isMaintenanceMode())
						items.add(new WrapperItem(R.drawable.sign_out,
								R.drawable.sign_out, ResourceUtils.getString(
										context, R.string.ExitMaintenanceModeTwo),
								null, true));
					else
						items.add(new WrapperItem(R.drawable.wrench,
								R.drawable.wrench, ResourceUtils.getString(
										context, R.string.EnterMaintenanceModeTwo),
								null, true));
				}
			}
		} else {
			items.add(new FooterItem(ResourceUtils.getString(
					context, R.string.loading_details)));
		}

		return items;
	}

	/**
	 * Computers get a composed status icon posted to the header and -1 as the resource; loaded
	 * details take precedence over the argument object, which is used while details are null.
	 */
	@Override
	public int getIconResource(Serializable target) {
		SCOMMonitoredObjectDetails details = (SCOMMonitoredObjectDetails) target;
		if (details != null && details.getType() == SCOMMonitoredObjectType.Computer) {
			boolean isUp = details.isOnline();
			boolean isMaintenance = details.isMaintenanceMode();
			showStatusIcon(details.getAlertsCount(), details.getWarningsCount(),
					isUp, isMaintenance);
			return -1;
		} else if (monitoredObject.getType() == SCOMMonitoredObjectType.Computer) {
			boolean isUp = monitoredObject.isOnline();
			boolean isMaintenance = monitoredObject.isMaintenanceMode();
			showStatusIcon(monitoredObject.getAlertsCount(),
					monitoredObject.getWarningsCount(), isUp, isMaintenance);
			return -1;
		} else 
		return R.drawable.project_diagram;
	}

	/**
	 * Runs on the loader's background thread; the result becomes the target passed to buildItems
	 * and the other callbacks.
	 */
	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getScomMonitoredObjectDetails(PcMonitorApp.getComputer().Identifier, monitoredObject.getId(), monitoredObject.getType());
	}

	/**
	 * Falls back to the argument object's description until details load.
	 */
	@Override
	public String getSubtitle(Serializable target) {
		SCOMMonitoredObjectDetails details = (SCOMMonitoredObjectDetails) target;
		return details != null ? details.getDescription() : monitoredObject.getDescription();
	}

	@Override
	public String buildFooterText(Serializable target) {
		SCOMMonitoredObjectDetails details = (SCOMMonitoredObjectDetails) target;
		return details != null ? details.getName() : monitoredObject.getName();
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(),
				R.string.monitored_object_title, PcMonitorApp.getComputer().Name);
	}

	// 100: schedule maintenance, 101/102: add to / remove from favorites, other: pending action
	@Override
	public void onConfigured(int requestCode) {
		Context context = getContext();
		// Each request code matches the one set in onEvent or onOptionsItemSelected; every path
		// ends by clearing the pending state below.
		switch(requestCode) {
		case 100:
			// Scheduling needs both a chosen date and a pending schedule action; if either is
			// missing nothing is sent.
			if (maintenanceEnd != null
					&& pendingAction == SCOMMonitoredObjectAction.ScheduleMaintenanceMode)
				TaskExecutor.execute(new ScheduleMaintenanceTask(context,
						PcMonitorApp.getComputer().Identifier,
						monitoredObject.getId(), maintenanceEnd), new Void[0]);
			break;
		case 101:
			// The loaded details are flagged as favorited at once and the loader is notified,
			// before the server call returns.
			if (loader != null && loader.getData() != null)
			{
				((SCOMMonitoredObjectDetails) loader.getData()).setFavorited(true);
				loader.notifyDataChanged();
			}
			TaskExecutor.execute(new ActionTask(context, PcMonitorApp.getComputer().Identifier, monitoredObject.getId(), monitoredObject.getType() , SCOMMonitoredObjectAction.AddOrRemoveFavorite, false), new Void[0]);
			break;
		case 102:
			if (loader != null && loader.getData() != null)
			{
				((SCOMMonitoredObjectDetails) loader.getData()).setFavorited(false);
				loader.notifyDataChanged();
			}
			// Passing true here makes the toast use the remove-from-favorites label.
			TaskExecutor.execute(new ActionTask(context, PcMonitorApp.getComputer().Identifier, monitoredObject.getId(), monitoredObject.getType() , SCOMMonitoredObjectAction.AddOrRemoveFavorite, true), new Void[0]);
			break;
		default:
			// ScheduleMaintenanceMode is excluded so that a confirmation without a chosen date
			// never sends that action.
			if (pendingAction != null
					&& pendingAction != SCOMMonitoredObjectAction.ScheduleMaintenanceMode) {
				TaskExecutor.execute(new ActionTask(context, PcMonitorApp
						.getComputer().Identifier, monitoredObject.getId(), monitoredObject
						.getType(), pendingAction, false), new Void[0]);
			}
			break;
		}

		// Cleared after every code so a later confirmation cannot replay an old action or date.
		pendingAction = null;
		maintenanceEnd = null;
	}

	/**
	 * Writes the pending action and the end time, as epoch milliseconds, under the keys that
	 * setupContext reads back.
	 */
	@Override
	protected void onRestoreState(Bundle bundle) {
		if (pendingAction != null)
			bundle.putSerializable("action", pendingAction);
		
		if (maintenanceEnd != null)
			bundle.putLong("maintenance_end", maintenanceEnd.getTime());
	}

	@Override
	public void setupContext(Bundle savedInstanceState, Bundle bundle) {
		super.setupContext(savedInstanceState, bundle);
		
		// Arguments are required because monitoredObject comes from them and every load and action
		// uses it.
		if (bundle == null)
			throw new RuntimeException("arguments are mandatory");

		this.monitoredObject = (SCOMMonitoredObject) bundle.getSerializable("object");
		
		// Restores the pending state so a confirmation or date choice can still complete after the
		// fragment is recreated.
		if (savedInstanceState != null)
		{
			if (savedInstanceState.containsKey("action"))
				pendingAction = (SCOMMonitoredObjectAction) savedInstanceState.getSerializable("action");
			if (savedInstanceState.containsKey("maintenance_end"))
				maintenanceEnd = new Date(savedInstanceState.getLong("maintenance_end"));
		}
	}

	@Override
	public void onReload(Bundle bundle, boolean refresh) {
		// Icon margins are turned on after the base reload so the detail rows line up with the
		// status icon.
		super.onReload(bundle, refresh);
		((DetailsListFragment) view).enableIconMargins();
	}
	
	@Override
	public void onEvent(ParentAwareDialogFragment dialog) {
		// Only a date dialog opened for a maintenance schedule is handled; other dialogs and other
		// pending actions are ignored.
		if (dialog instanceof DateTimeDialogFragment && pendingAction == SCOMMonitoredObjectAction.ScheduleMaintenanceMode)
		{
			maintenanceEnd = ((DateTimeDialogFragment) dialog).getSelectedDate();
			setTitleRes(100);
		}
	}

	@Override
	protected void onDataLoaded(LoaderData data, boolean firstInPage) {
		// Always passes false for firstInPage, then rebuilds the menu so the favorite entries
		// follow the newly loaded flag.
		super.onDataLoaded(data, false);
		this.invalidateMenu();
	}

	@Override
	public void onPause() {
		menuResId = R.menu.scom_monitored_object_details;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Until details load, both favorite entries are hidden; afterwards exactly one is visible,
		// chosen by the favorited flag.
		SCOMMonitoredObjectDetails details = loader != null ? (SCOMMonitoredObjectDetails) loader.getData() : null;
		boolean favorite = details != null && details.isFavorited();
		
		MenuItem item = menu.findItem(R.id.add_to_favorites);
		if (item != null)
			item.setVisible(details != null && !favorite);
		item = menu.findItem(R.id.remove_from_favorites);
		if (item != null)
			item.setVisible(details != null && favorite);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// These entries only set request codes 101 and 102, which onConfigured turns into the
		// favorite update.
		if (item.getItemId() == R.id.add_to_favorites)
		{
			setTitleRes(101);
			return true;
		}
		else if (item.getItemId() == R.id.remove_from_favorites)
		{
			setTitleRes(102);
			return true;
		}
		return false;
	}
	
	/**
	 * Dispatches on the row's icon id; rows built with -1 as icon match no branch and end with
	 * pendingAction null and no message.
	 */
	@Override
	public void onItemAdded(ListItem item) {
		if (item instanceof WrapperItem) {
			Context context = getContext();
			WrapperItem wItem = (WrapperItem) item;
			int icon = wItem.getIconResId();
			String message = null;
			String title = null;
			// Either bell opens the alerts screen filtered by the object's description.
			if (icon == R.drawable.bell_negative
					|| icon == R.drawable.bell_intermediate) {
				Bundle bundle = new Bundle();
				bundle.putString("objectFQDN", monitoredObject.getDescription());
				openScreen(bundle, SCOMAlertsFragment.class);
			} else {
				if (icon == R.drawable.cogs) {
					Bundle bundle = new Bundle();
					bundle.putString("objectIdentifier", monitoredObject.getId());
					openScreen(bundle, ObjectTasksFragment.class);
				} else {
					// Maintenance needs an end time first, so a date dialog is shown instead of a
					// confirmation; its result arrives in onEvent.
					if (icon == R.drawable.wrench) {
						pendingAction = SCOMMonitoredObjectAction.ScheduleMaintenanceMode;
						DateTimeDialogFragment dlg = DateTimeDialogFragment.newInstance(ResourceUtils.getString(context, R.string.MaintenanceModeEnd),
								ResourceUtils.getString(context, R.string.EnterMaintenanceModeTwo), null, null);
						// default maintenance end is one hour from now
						Date dDate = new Date();
						// Date normalizes the overflow, so 23:30 becomes 00:30 on the next day.
						dDate.setHours(dDate.getHours() + 1);
						dlg.setSelectedDate(dDate);
						this.applyModel(dlg);
					} else {			
						// Reset first so a tap on an unrelated row cannot leave an earlier action
						// pending.
						pendingAction = null;
						if (icon == R.drawable.sync) {
							message = ResourceUtils.getString(context, R.string.AreYouSureYouWantToRecalculateMonitoringState);
							title = ResourceUtils.getString(context, R.string.RecalculateMonnitoringState);
							pendingAction = SCOMMonitoredObjectAction.RecalculateMonitoringState;
						} else {
							if (icon == R.drawable.redo) {
								message = ResourceUtils.getString(context, R.string.ConfirmResetMonitoringSTate);
								title = ResourceUtils.getString(context, R.string.ResetMonitoringState);
								pendingAction = SCOMMonitoredObjectAction.ResetMonitoringState;
							} else {
								if (icon == R.drawable.sign_out) {
									message = ResourceUtils.getString(context, R.string.AreYouSureYouWantToExitMaintenanceMode);
									title = ResourceUtils.getString(context, R.string.ExitMaintenanceModeTwo);
									pendingAction = SCOMMonitoredObjectAction.ExitMaintenanceMode;				
								}
							}
						}
						// A confirmation is shown only when one of the three action rows matched.
						if (pendingAction != null)
							showMessage(message, title);
					}
				}
			}
		}
	}
	
	/**
	 * Builds a layered status icon from the counts and flags, then posts a DrawableSetter for it
	 * through a Handler on the current thread's looper.
	 */
	public final void showStatusIcon(int alerts, int warnings, boolean isUp, boolean isMaintenance) {
		LayerDrawable d = ComputerIcons.createStatusIcon(this.fragment.getActivity(), isUp, isMaintenance, alerts, warnings);
		new Handler().post(new DrawableSetter(this, d));	
	}
}
