/*
 * Shows the details of one task result for the current computer as a list, and lets the user
 * suspend, resume or cancel the task and share a text summary of it. loadInBackground fetches
 * either the latest result for the object and task, when resultId is null, or the result named by
 * resultId, and stores the latest result's identifier in resultId. buildItems turns the loaded
 * details into rows. The action rows appear only when the computer is not read-only and the result
 * allows them. Tapping an action row records the command and asks for confirmation, and
 * onConfigured then runs ResultCommandTask, which sends the command and toasts the outcome.
 * resultId and command are written to a Bundle by onRestoreState and read back by setupContext.
 */
package app.scom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTask;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskResultCommand;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskResultDetails;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskStatus;
import com.prilatix.ui.load.DetailsListLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;
import java.util.ArrayList;

import app.text.StringUtils;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.DeviceUtils;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import ad.ui.IconLoader;

import app.messages.MessageBuilder;

public final class ScomTaskResultDetailsFragment extends DetailsListController
{

	/**
	 * Object identifier from the arguments, passed to both client calls in loadInBackground.
	 */
	private String objectIdentifier;
	/**
	 * Read without null checks by the email body, the footer and both loads, so the arguments must
	 * carry "task".
	 */
	private SCOMMonitoredObjectTask task;
	/**
	 * Null means "load the latest result"; loadInBackground fills it from the first loaded result
	 * so later loads ask for that exact result.
	 */
	private String resultId;
	/**
	 * Set by onItemAdded when an action row is tapped and left set afterwards; saved in the state
	 * bundle.
	 */
	private SCOMMonitoredObjectTaskResultCommand command;

	@Override
	public final void onConfigured(int m)
	{
		// Runs only when a command has been chosen and a result is known, using the current
		// computer's Identifier; the task gets its own copies of these values.
		if (command != null && resultId != null)
			TaskExecutor.execute(new ResultCommandTask(getContext(), PcMonitorApp.getComputer().Identifier, resultId, command), new Void[0]);
	}

	@Override
	public final void setupContext(Bundle state, Bundle args)
	{
		// The base setup runs before the arguments are checked.
		super.setupContext(state, args);

		if (args == null)
			throw new RuntimeException("arguments are mandatory");

		task = (SCOMMonitoredObjectTask) args.getSerializable("task");
		objectIdentifier = args.getString("objectIdentifier");
		resultId = args.getString("resultId");

		// Saved state takes precedence: Bundle.getString returns null for a missing key, so a
		// saved state without "resultId" makes the next load fetch the latest result.
		if (state != null)
		{
			resultId = state.getString("resultId");
			// The containsKey guard keeps command null when none was saved.
			if (state.containsKey("command"))
				command = (SCOMMonitoredObjectTaskResultCommand) state.getSerializable("command");
		}
	}

	@Override
	protected final void onDataLoaded(LoaderData data, boolean cached)
	{
		// The cached flag is not passed on; the base class always receives false.
		super.onDataLoaded((DetailsListLoaderData) data, false);

		// Makes onPrepareOptionsMenu run again so the Email item reflects the new data.
		invalidateMenu();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem)
	{
		// Only the Email item is handled; it reports the event as consumed even when no details
		// are loaded and nothing is shared.
		if (menuItem.getItemId() == R.id.Email)
		{
			Context context = getContext();
			SCOMMonitoredObjectTaskResultDetails details = null;
			// The loader may be null before loading starts, which leaves details null and skips
			// sharing.
			if (loader != null)
				details = (SCOMMonitoredObjectTaskResultDetails) loader.getData();

			if (details != null)
			{
				StringBuilder body = new StringBuilder();
				// Each field is appended through a formatted string resource, and optional fields
				// are skipped when null or empty.
				body.append(ResourceUtils.getFormattedString(context, R.string.task_cln, task.getName()));

				if (!StringUtils.isEmpty(task.getDescription()))
					body.append(ResourceUtils.getFormattedString(context, R.string.description_cln, task.getDescription()));

				// The status text comes from getSubtitle, so an error or missing status reads as
				// the "unknown" string.
				body.append('\n').append(ResourceUtils.getFormattedString(context, R.string.status_cln, getSubtitle(details)));

				if (details.getErrorCode() != null)
					body.append(ResourceUtils.getFormattedString(context, R.string.error_code_cln, details.getErrorCode()));

				if (!StringUtils.isEmpty(details.getErrorMessage()))
					body.append(ResourceUtils.getFormattedString(context, R.string.error_message_cln, details.getErrorMessage()));

				if (!StringUtils.isEmpty(details.getProgressData()))
					body.append(ResourceUtils.getFormattedString(context, R.string.progress_data_cln, details.getProgressData()));

				if (details.getProgressLastModified() != null)
					body.append(ResourceUtils.getFormattedString(context, R.string.progress_last_modified_cln, FormatUtils.formatDateTime(details.getProgressLastModified(), false)));

				if (!StringUtils.isEmpty(details.getRunningAs()))
					body.append(ResourceUtils.getFormattedString(context, R.string.running_as_cln, details.getRunningAs()));

				if (details.getStatusLastModified() != null)
					body.append(ResourceUtils.getFormattedString(context, R.string.status_last_modified_cln, FormatUtils.formatDateTime(details.getStatusLastModified(), false)));

				if (!StringUtils.isEmpty(details.getSubmittedBy()))
					body.append(ResourceUtils.getFormattedString(context, R.string.submitted_by_cln, details.getSubmittedBy()));

				if (details.getTimeScheduled() != null)
					body.append(ResourceUtils.getFormattedString(context, R.string.time_scheduled_cln, FormatUtils.formatDateTime(details.getTimeScheduled(), false)));

				if (details.getTimeStarted() != null)
					body.append(ResourceUtils.getFormattedString(context, R.string.time_started_cln, FormatUtils.formatDateTime(details.getTimeStarted(), false)));

				if (details.getTimeFinished() != null)
					body.append(ResourceUtils.getFormattedString(context, R.string.time_finished_cln, FormatUtils.formatDateTime(details.getTimeFinished(), false)));

				if (!StringUtils.isEmpty(details.getOutput()))
					body.append(ResourceUtils.getFormattedString(context, R.string.output_cln, details.getOutput()));

				// The share subject is built from the task name, and the body is the text
				// assembled above.
				DeviceUtils.shareText(fragment.getActivity(), ResourceUtils.getFormattedString(context, R.string.scom_task_result, task.getName()), body.toString());
			}
			return true;
		}
		return false;
	}

	@Override
	public final void onPause()
	{
		menuResId = R.menu.scom_object_task_result_details;
	}

	@Override
	public final void onPrepareOptionsMenu(Menu menu)
	{
		// The item is enabled only once details have loaded without an error, matching what the
		// Email handler can share.
		SCOMMonitoredObjectTaskResultDetails details = null;
		if (loader != null)
			details = (SCOMMonitoredObjectTaskResultDetails) loader.getData();

		MenuItem menuItem = menu.findItem(R.id.Email);
		// The menu may lack the item, hence the null check.
		if (menuItem != null)
			menuItem.setEnabled(details != null && !details.isHasError());
	}

	@Override
	protected final void onRestoreState(Bundle state)
	{
		// resultId is written even when null; command only when set. setupContext reads both keys
		// back.
		state.putString("resultId", resultId);
		if (command != null)
			state.putSerializable("command", command);
	}

	@Override
	protected final ArrayList buildItems(Serializable obj)
	{
		// A null obj means nothing has loaded yet, giving a single "loading details" footer.
		SCOMMonitoredObjectTaskResultDetails details = (SCOMMonitoredObjectTaskResultDetails) obj;
		Context context = getContext();

		ArrayList items = new ArrayList();
		if (details != null)
		{
			// An error result replaces every row with one footer holding the error text.
			if (details.isHasError())
			{
				FooterItem footerItem = new FooterItem(details.getError());
				items.add(footerItem);
			}
			else
			{
				ListHeaderItem listHeaderItem = new ListHeaderItem(ResourceUtils.getString(context, R.string.details));
				items.add(listHeaderItem);
				
				// Information rows use -1 for both icon ids and false for the last flag; the three
				// time rows are always added.
				WrapperItem wrapperItem = new WrapperItem(-1, -1, FormatUtils.formatDateTime(details.getTimeScheduled(), false), ResourceUtils.getString(context, R.string.TimeScheduled), false);
				items.add(wrapperItem);
				
				wrapperItem = new WrapperItem(-1, -1, FormatUtils.formatDateTime(details.getTimeStarted(), false), ResourceUtils.getString(context, R.string.TimeStarted), false);
				items.add(wrapperItem);
				
				wrapperItem = new WrapperItem(-1, -1, FormatUtils.formatDateTime(details.getTimeFinished(), false), ResourceUtils.getString(context, R.string.TimeFinished), false);
				items.add(wrapperItem);

				// The optional rows below are added only when their value is present, in a fixed
				// order.
				if (details.getErrorCode() != null)
				{
					wrapperItem = new WrapperItem(-1, -1, FormatUtils.formatInteger(details.getErrorCode()), ResourceUtils.getString(context, R.string.ErrorCode), false);
					items.add(wrapperItem);
				}

				if (!StringUtils.isEmpty(details.getErrorMessage()))
				{
					wrapperItem = new WrapperItem(-1, -1, details.getErrorMessage(), ResourceUtils.getString(context, R.string.ErrorMessage), false);
					items.add(wrapperItem);
				}
				if (!StringUtils.isEmpty(details.getProgressData()))
				{
					wrapperItem = new WrapperItem(-1, -1, details.getProgressData(), ResourceUtils.getString(context, R.string.ProgressData), false);
					items.add(wrapperItem);
				}
				if (!StringUtils.isEmpty(details.getProgressMessage()))
				{
					wrapperItem = new WrapperItem(-1, -1, details.getProgressMessage(), ResourceUtils.getString(context, R.string.ProgressMessage), false);
					items.add(wrapperItem);
				}
				if (details.getProgressLastModified() != null)
				{
					wrapperItem = new WrapperItem(-1, -1, FormatUtils.formatDateTime(details.getProgressLastModified(), false), ResourceUtils.getString(context, R.string.ProgressLastModified), false);
					items.add(wrapperItem);
				}
				if (!StringUtils.isEmpty(details.getRunningAs()))
				{
					wrapperItem = new WrapperItem(-1, -1, details.getRunningAs(), ResourceUtils.getString(context, R.string.RunningAs), false);
					items.add(wrapperItem);
				}
				if (!StringUtils.isEmpty(details.getSubmittedBy()))
				{
					wrapperItem = new WrapperItem(-1, -1, details.getSubmittedBy(), ResourceUtils.getString(context, R.string.SubmittedBy), false);
					items.add(wrapperItem);
				}
				// Output always gets a row, with the value passed through valueOrNotAvailable.
				wrapperItem = new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getOutput()), ResourceUtils.getString(context, R.string.Output), false);
				items.add(wrapperItem);

				// The action section needs a writable computer and at least one allowed action.
				// Rows follow the order suspend, resume, cancel.
				if (!PcMonitorApp.getComputer().isReadOnly && (details.isCanCancel() || details.isCanResume() || details.isCanSuspend()))
				{
					listHeaderItem = new ListHeaderItem(ResourceUtils.getString(context, R.string.tasks));
					items.add(listHeaderItem);

					if (details.isCanSuspend())
					{
						// The icon id is what onItemAdded matches to pick the command; these rows
						// pass true for the last flag and no label.
						wrapperItem = new WrapperItem(R.drawable.pause, R.drawable.pause, ResourceUtils.getString(context, R.string.suspend), null, true);
						items.add(wrapperItem);
					}
					if (details.isCanResume())
					{
						wrapperItem = new WrapperItem(R.drawable.play, R.drawable.play, ResourceUtils.getString(context, R.string.resume), null, true);
						items.add(wrapperItem);
					}
					if (details.isCanCancel())
					{
						wrapperItem = new WrapperItem(R.drawable.times_circle, R.drawable.times_circle, ResourceUtils.getString(context, R.string.cancel), null, true);
						items.add(wrapperItem);
					}
				}
			}
		}
		else
		{
			FooterItem footerItem = new FooterItem(ResourceUtils.getString(context, R.string.loading_details));
			items.add(footerItem);
		}

		return items;
	}

	@Override
	public final void onItemAdded(ListItem item)
	{
		Context context = getContext();
		if (item instanceof WrapperItem)
		{
			// the row's icon tells which task command it stands for
			WrapperItem wrapperItem = (WrapperItem) item;
			// Information rows carry icon -1 and match no branch. For example, tapping the pause
			// row sets command to Suspend and shows the suspend confirmation.
			if (wrapperItem.getIconResId() == R.drawable.pause)
			{
				command = SCOMMonitoredObjectTaskResultCommand.Suspend;
				// The command stays recorded so that onConfigured can send it once both it and
				// resultId are set.
				showMessage(ResourceUtils.getString(context, R.string.AreYouSureYouWantToSuspendTheTask), ResourceUtils.getString(context, R.string.suspend));
			}
			else if (wrapperItem.getIconResId() == R.drawable.play)
			{
				command = SCOMMonitoredObjectTaskResultCommand.Resume;
				showMessage(ResourceUtils.getString(context, R.string.AreYouSureYouWantToResumeTheTask), ResourceUtils.getString(context, R.string.resume));
			}
			else if (wrapperItem.getIconResId() == R.drawable.times_circle)
			{
				command = SCOMMonitoredObjectTaskResultCommand.Cancel;
				showMessage(ResourceUtils.getString(context, R.string.AreYouSureYouWantToCancelTheTask), ResourceUtils.getString(context, R.string.cancel));
			}
		}
	}

	@Override
	public final int getIconResource(Serializable obj)
	{
		// The status icon is set through a posted Runnable as a side effect, and -1 is returned
		// instead of an icon id.
		updateStatusIconFor((SCOMMonitoredObjectTaskResultDetails) obj);
		return -1;
	}

	@Override
	public final String getSubtitle(Serializable obj)
	{
		// Delegates to the typed overload, which handles null and error results.
		return getSubtitle((SCOMMonitoredObjectTaskResultDetails) obj);
	}

	@Override
	public final String buildFooterText(Serializable obj)
	{
		SCOMMonitoredObjectTaskResultDetails details = (SCOMMonitoredObjectTaskResultDetails) obj;
		// The footer is always the task's name, whatever obj holds.
		return task.getName();
	}

	@Override
	public final String getTitle2()
	{
		// The title is a formatted string around the current computer's Name.
		return ResourceUtils.getFormattedString(getContext(), R.string.task_result_details_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client)
	{
		if (resultId == null)
		{
			// Without a resultId, the latest result for this object and task is requested.
			SCOMMonitoredObjectTaskResultDetails details = client.getScomLatestMonitoredObjectTaskResultDetails(
					PcMonitorApp.getComputer().Identifier, objectIdentifier, task.getIdentifier());
			// resultId is replaced only when a result with an identifier came back. Otherwise it
			// stays null and the next load asks for the latest again.
			if (details != null && details.getIdentifier() != null)
				resultId = details.getIdentifier();
			
			return details;
		}
		else
			return client.getScomMonitoredObjectTaskResultDetails(
					PcMonitorApp.getComputer().Identifier, objectIdentifier, task.getIdentifier(), resultId);
	}

	/**
	 * Sends one command for one result with the context, computer identifier, result id and
	 * command fixed at construction, so later changes to the fragment's fields do not affect a
	 * running task.
	 */
	static final class ResultCommandTask extends AsyncTask
	{
		private Context context;
		private String identifier;
		private String resultId;
		private SCOMMonitoredObjectTaskResultCommand command;

		public ResultCommandTask(Context ctx, String id, String rid, SCOMMonitoredObjectTaskResultCommand c)
		{
			context = ctx;
			identifier = id;
			resultId = rid;
			command = c;
		}

		@Override
		protected final Object doInBackground(Object[] inParams)
		{
			// Builds a fresh client from the stored context on each run.
			ComputerMonitorClient client = new ComputerMonitorClient(context);
			return client.executeScomTaskResultCommand(identifier, resultId, command);
		}

		@Override
		protected final void onPostExecute(Object outResult)
		{
			// The client's return value is treated as a Boolean and turned into a toast message
			// with the "command" string.
			Boolean result = (Boolean) outResult;
			ToastUtils.show(context, MessageBuilder.build(context, result, R.string.command));
		}
	}

	/**
	 * CancelPending gets the cancel icon in the neutral colour. Started keeps the default play icon but
	 * with the positive colour. A null status and any status not listed, such as ResumePending,
	 * get the neutral play icon.
	 */
	public final void postStatusIcon(SCOMMonitoredObjectTaskStatus status)
	{
		// Started is the only listed status that keeps this default icon; every branch assigns
		// color.
		int icon = R.drawable.play_circle;
		int color;

		if (status != null)
		{
			switch (status) {
			case CompletedWithInfo:
			case Succeeded:
				icon = R.drawable.check_circle;
				color = R.color.positive;
				break;
			case Canceled:
			case Failed:
				icon = R.drawable.times_circle;
				color = R.color.negative;
				break;
			case Started:
				color = R.color.positive;
				break;
			case Suspended:
			case SuspendedWithInfo:
				icon = R.drawable.pause_circle;
				color = R.color.intermediate;
				break;
			case SuspendPending:
				icon = R.drawable.pause_circle;
				color = R.color.neutral;
				break;
			case CancelPending:
				icon = R.drawable.times_circle;
				color = R.color.neutral;
				break;
			case Scheduled:
				icon = R.drawable.calendar_day;
				color = R.color.primary_color;
				break;
			default:
				icon = R.drawable.play_circle;
				color = R.color.neutral;
				break;
			}
		}
		else
		{
			icon = R.drawable.play_circle;
			color = R.color.neutral;
		}

		Drawable drawable = IconLoader.loadIcon(getContext(), icon, color);
		// new Handler() binds to the calling thread's Looper, so the drawable is applied in a
		// later message on that thread rather than inline.
		Handler handler = new Handler();
		handler.post(new ImageSetRunnableAlt(this, drawable));
	}

	public final void updateStatusIconFor(SCOMMonitoredObjectTaskResultDetails result)
	{
		// A null result or one without an error goes through the status mapping, and a null status
		// gives the neutral play icon. An error result gets the same neutral play icon but through
		// ImageSetRunnable.
		if (result == null || !result.isHasError())
		{
			SCOMMonitoredObjectTaskStatus status = null;
			if (result != null)
				status = result.getStatus();
			postStatusIcon(status);
		}
		else
		{
			Drawable drawable = IconLoader.loadIcon(getContext(), R.drawable.play_circle, R.color.neutral);
			Handler handler = new Handler();
			handler.post(new ImageSetRunnable(this, drawable));
		}
	}
	
	public final String getSubtitle(SCOMMonitoredObjectTaskResultDetails details)
	{
		String status = null;
		Context context = getContext();
		// Null details, a null status or an error result all give "unknown". Some statuses share
		// text: Suspended and SuspendedWithInfo both show "Suspended", and CompletedWithInfo shows
		// "Completed".
		if (details != null && details.getStatus() != null && !details.isHasError())
		{
			switch (details.getStatus()) {
			case Canceled:
				status = ResourceUtils.getString(context, R.string.cancelled);
				break;
			case Failed:
				status = ResourceUtils.getString(context, R.string.failed);
				break;
			case Succeeded:
				status = ResourceUtils.getString(context, R.string.Succeeded);
				break;
			case Scheduled:
				status = ResourceUtils.getString(context, R.string.Scheduled);
				break;
			case Started:
				status = ResourceUtils.getString(context, R.string.Runningcap);
				break;
			case Suspended:
				status = ResourceUtils.getString(context, R.string.Suspended);
				break;
			case SuspendedWithInfo:
				status = ResourceUtils.getString(context, R.string.Suspended);
				break;
			case SuspendPending:
				status = ResourceUtils.getString(context, R.string.SuspendPending);
				break;
			case CompletedWithInfo:
				status = ResourceUtils.getString(context, R.string.Completed);
				break;
			case CancelPending:
				status = ResourceUtils.getString(context, R.string.CancelPending);
				break;
			case ResumePending:
				status = ResourceUtils.getString(context, R.string.ResumePending);
				break;
			case Unknown:
				status = ResourceUtils.getString(context, R.string.unknown);
				break;
			default:
				status = ResourceUtils.getString(context, R.string.unknown);
				break;
			}
		}
		else
			status = ResourceUtils.getString(context, R.string.unknown);

		return status;
	}

}
