/*
 * Shows the details of one SCOM task for a monitored object and lets the user start it.
 * setupContext reads the task and object identifier from the mandatory arguments, loadInBackground
 * fetches the task details, and buildItems lists them with a results row and, for writable
 * computers, a start row. onItemAdded opens the results list or asks for confirmation;
 * onConfigured then opens the result details screen and runs StartTaskTask in the background,
 * which toasts the outcome.
 */
package app.scom;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTask;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskDetails;

import java.io.Serializable;
import java.util.ArrayList;

import app.messages.MessageBuilder;

public final class TaskDetailsFragment extends DetailsListController {

	/**
	 * Task from the "task" argument; its identifier drives loading and starting, and its name is
	 * the footer fallback before details arrive.
	 */
	private SCOMMonitoredObjectTask task;
	/**
	 * Identifier of the monitored object the task runs on, forwarded to the result screens and to
	 * the start request.
	 */
	private String objectIdentifier;
	
	/**
	 * Starts the task on the server off the UI thread and toasts a result message built for the
	 * start-task command.
	 */
	static final class StartTaskTask extends AsyncTask<Void, Void, Boolean> {

		private Context context;
		private String identifier;
		private String objectIdentifier;
		private String taskIdentifier;

		public StartTaskTask(String identifier, String objectIdentifier,
				Context context, String taskIdentifier) {
			this.context = context;
			this.identifier = identifier;
			this.objectIdentifier = objectIdentifier;
			this.taskIdentifier = taskIdentifier;
		}

		@Override
		protected Boolean doInBackground(Void... unused) {
			// A new client is created from the stored context for each run.
			ComputerMonitorClient client = new ComputerMonitorClient(
					this.context);
			return client.startScomMonitoredObjectTask(
					this.identifier, this.objectIdentifier, this.taskIdentifier);
		}

		@Override
		protected void onPostExecute(Boolean returnValue) {
			ToastUtils.show(
					context,
					MessageBuilder.formatCommandResult(context, returnValue,
							R.string.command_start_task));
		}
	}

	@Override
	protected ArrayList buildItems(Serializable target) {
		SCOMMonitoredObjectTaskDetails details = (SCOMMonitoredObjectTaskDetails) target;
		Context context = this.getContext();
		ArrayList<ListItem> items = new ArrayList<ListItem>();

		// A null target means details are still loading; a details object with an error shows only
		// its error text.
		if (details != null) {
			if (details.isHasError()) {
				items.add(new FooterItem(details.getError()));
			} else {
				items.add(new ListHeaderItem(getString2(R.string.details)));

				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getDescription()), getString2(R.string.description), false));

				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getComment()), getString2(R.string.Comment), false));
				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getCategory()), ResourceUtils.getString(context, R.string.Category), false));

				items.add(new WrapperItem(-1, -1,
						details.isEnabled() ? getString2(R.string.yes) : getString2(R.string.no),
						ResourceUtils.getString(context, R.string.enabled), false));
				
				items.add(new WrapperItem(-1, -1,
						details.isRemotable() ? getString2(R.string.yes) : getString2(R.string.no),
						ResourceUtils.getString(context, R.string.Remotable), false));

				// The timeout is shown as a plain decimal number with no unit added.
				items.add(new WrapperItem(-1, -1, Integer.valueOf(
						details.getTimeout()).toString(), ResourceUtils
						.getString(context, R.string.Timeout), false));

				items.add(new ListHeaderItem(ResourceUtils.getString(context,
						R.string.Results)));

				// The calendar icon identifies this row in onItemAdded, which opens the list of
				// task results.
				items.add(new WrapperItem(R.drawable.calendar_days,
						R.drawable.calendar_days, getString2(R.string.Results),
						ResourceUtils.getString(context,
								R.string.BrowseTaskResults), true));

				// The start row is offered only for computers that are not read-only.
				if (!PcMonitorApp.getComputer().isReadOnly) {
					items.add(new ListHeaderItem(getString2(R.string.Operations)));
					items.add(new WrapperItem(R.drawable.play, R.drawable.play,
							getString2(R.string.command_start), null, true));
				}
			}
		} else {
			items.add(new FooterItem(getString2(R.string.loading_details)));
		}

		return items;
	}

	/**
	 * Returns the cogs icon for every target, loaded or not.
	 */
	@Override
	public int getIconResource(Serializable target) {
		SCOMMonitoredObjectTaskDetails details = (SCOMMonitoredObjectTaskDetails) target;
		return R.drawable.cogs;
	}

	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getScomMonitoredObjectTaskDetails(PcMonitorApp.getComputer().Identifier, this.task.getIdentifier());
	}

	@Override
	public String getSubtitle(Serializable target) {
		SCOMMonitoredObjectTaskDetails details = (SCOMMonitoredObjectTaskDetails) target;
		// A single space stands in when details or their category are missing.
		return details != null
				&& details.getCategory() != null ? details.getCategory() : " ";
	}

	@Override
	public String buildFooterText(Serializable target) {
		SCOMMonitoredObjectTaskDetails details = (SCOMMonitoredObjectTaskDetails) target;
		return details != null ? details.getName() : this.task.getName();
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(),
				R.string.task_details_title, PcMonitorApp.getComputer().Name);
	}

	// opens the result screen and starts the task once the user confirmed
	@Override
	public void onConfigured(int requestCode) {
		// Runs for any request code: the result details screen is opened with the same task and
		// object, and the start request is sent.
		Bundle bundle = new Bundle();
		bundle.putSerializable("task", task);
		bundle.putString("objectIdentifier", objectIdentifier);
		openScreen(bundle, ScomTaskResultDetailsFragment.class);
		TaskExecutor.execute(new StartTaskTask(PcMonitorApp.getComputer().Identifier, objectIdentifier, getContext(), task.getIdentifier()), new Void[0]);
	}

	@Override
	public void setupContext(Bundle savedInstanceState, Bundle bundle) {
		super.setupContext(savedInstanceState, bundle);
		// Arguments are required because task and objectIdentifier come from them and loading
		// dereferences the task.
		if (bundle == null)
			throw new RuntimeException("arguments are mandatory");

		this.task = (SCOMMonitoredObjectTask) bundle
				.getSerializable("task");
		this.objectIdentifier = bundle.getString("objectIdentifier");
	}

	@Override
	public void onItemAdded(ListItem item) {
		if ((item instanceof WrapperItem)) {
			WrapperItem wItem = (WrapperItem) item;
			int icon = wItem.getIconResId();
			// Rows are told apart by icon id; rows built with -1 as icon match neither branch and
			// do nothing.
			if (icon == R.drawable.calendar_days) {
				Bundle bundle = new Bundle();
				bundle.putString("objectIdentifier", objectIdentifier);
				bundle.putSerializable("task", task);
				openScreen(bundle, ScomTaskResultsListFragment.class);
			} else {
				// Starting waits for the confirmation; onConfigured performs the actual start.
				if (icon == R.drawable.play) {
					showMessage(getString2(R.string.ConfirmStartTask), getString2(R.string.StartTask));
				}
			}
		}
	}
}
