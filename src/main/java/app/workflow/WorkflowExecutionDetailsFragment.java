/*
 * Shows the steps of one workflow execution, loaded by its id, as a chain of step rows separated
 * by arrow rows. It also fills a WorkflowExecutionLoaderData with the execution's title,
 * description, system, status, date and icon. setupContext reads the execution id,
 * loadInBackground fetches the summary, and buildItems builds the rows. Both fillData overloads go
 * to bindSummary, and both fillDefaults overloads clear the same fields. onReload disables the
 * views until buildItems gets a summary without an error, and setStatusIcon draws a step status,
 * with an animated spinner for status 1.
 */
package app.workflow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.prilatix.R;
import com.prilatix.data.types.workflow.WorkflowExecutionStep;
import com.prilatix.data.types.workflow.WorkflowExecutionSummary;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;
import com.prilatix.ui.load.WorkflowExecutionLoaderData;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.dialogs.IconBuilder;
import app.loaders.BaseListController;
import app.remote.ComputerMonitorClient;
import app.ui.controllers.BaseFragment;
import app.ui.controllers.WorkflowExecutionFragment;
import app.ui.workflow.WorkflowArrowItem;
import app.ui.workflow.WorkflowStepItem;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class WorkflowExecutionDetailsFragment
		extends BaseListController {

	@Override
	public void setupContext(Bundle retainedParameters, Bundle parameters) {
		// Expects the id under ".arg_execution_id", the key WorkflowExecutionsFragment uses; a
		// null parameters bundle would fail here.
		this.executionId = parameters.getLong(".arg_execution_id");
	}

	private long executionId;

	@Override
	protected ArrayList<ListItem<?>> buildItems(Serializable dataResult) {
		return this.buildItems((WorkflowExecutionSummary) dataResult);
	}

	@Override
	protected LoaderData createData() {
		return new WorkflowExecutionLoaderData();
	}

	@Override
	protected BaseFragment createView() {
		return new WorkflowExecutionFragment();
	}

	/**
	 * A null summary, an error, or a missing created date all clear the progress to -1 and leave
	 * no detail. Status 1 shows the time since the created date and a clock icon. Any other status uses a
	 * short month date-time and a calendar icon.
	 */
	protected void bindSummary(
			WorkflowExecutionLoaderData data, WorkflowExecutionSummary summary, String footerText) {
		super.fillData(data, summary, footerText);
		data.setTitle(summary == null ? null : summary.getName());
		data.setSubtitle(summary == null ? null : summary.getDescription());
		// A null summary or a null system name both leave the status text null.
		data.setStatusText(summary == null || summary.getSystemName() == null ? null : summary.getSystemName());

		if (summary == null || summary.isError() || summary.getCreatedDate() == null) {
			data.setProgress(-1);
			data.setDetail(null);
		} else {
			// Status 1 shows elapsed time: a summary created 90,000 ms ago passes 90000 to
			// formatDuration. Any other status shows the created date itself.
			String displayDate = summary.getStatus() == 1
					? FormatUtils.formatDuration(
							System.currentTimeMillis() - summary.getCreatedDate().getTime(), this.getContext())
					: FormatUtils.formatShortMonthDateTime(summary.getCreatedDate());
			int iconResId = summary.getStatus() == 1 ? R.drawable.clock : R.drawable.calendar_days;

			// The progress field receives the raw status code, so status 2 sets progress 2; -1 is
			// kept for the no-data branch above.
			data.setProgress(summary.getStatus());
			data.setDetail(displayDate);
			data.setIconResId(iconResId);
			data.applyPrimaryColor();
		}
	}

	@Override
	protected void fillData(LoaderData baseData, Serializable dataResult, String footerText) {
		WorkflowExecutionLoaderData data = (WorkflowExecutionLoaderData) baseData;
		this.bindSummary(data, (WorkflowExecutionSummary) dataResult, footerText);
	}

	@Override
	protected void fillDefaults(LoaderData baseData) {
		WorkflowExecutionLoaderData data = (WorkflowExecutionLoaderData) baseData;
		// Both fillDefaults overloads reset the same fields to the values that bindSummary sets
		// for a null summary.
		super.fillDefaults(data);
		data.setTitle(null);
		data.setSubtitle(null);
		data.setStatusText(null);
		data.setProgress(-1);
		data.setDetail(null);
	}

	@Override
	protected void fillData(ListLoaderData baseData, Serializable dataResult, String footerText) {
		WorkflowExecutionLoaderData data = (WorkflowExecutionLoaderData) baseData;
		this.bindSummary(data, (WorkflowExecutionSummary) dataResult, footerText);
	}

	@Override
	protected void fillDefaults(ListLoaderData baseData) {
		WorkflowExecutionLoaderData data = (WorkflowExecutionLoaderData) baseData;
		super.fillDefaults(data);
		data.setTitle(null);
		data.setSubtitle(null);
		data.setStatusText(null);
		data.setProgress(-1);
		data.setDetail(null);
	}

	@Override
	public void onReload(Bundle savedInstanceState, boolean isRestored) {
		super.onReload(savedInstanceState, isRestored);

		WorkflowExecutionFragment view = (WorkflowExecutionFragment) this.view;
		// Removes the list dividers and their height, so only the step and arrow rows separate the
		// entries.
		view.getListView().setDivider(null);
		view.getListView().setDividerHeight(0);
		view.setViewsEnabled(false);
	}

	protected ArrayList<ListItem<?>> buildItems(WorkflowExecutionSummary summary) {
		ArrayList<ListItem<?>> items = new ArrayList<>();

		// Null means not loaded yet: only a loading footer is shown, and the views stay disabled.
		if (summary == null) {
			String footerText = ResourceUtils.getString(this.getContext(), R.string.loading);
			items.add(new FooterItem(footerText));
			return items;
		}

		// An error shows the reported message as the only row, and the views stay disabled.
		if (summary.isError()) {
			String footerText = summary.getErrorMessage();
			items.add(new FooterItem(footerText));
			return items;
		}

		// Enabling the views is posted to the UI thread; it undoes the disabling done in onReload.
		this.fragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WorkflowExecutionFragment view = (WorkflowExecutionFragment) WorkflowExecutionDetailsFragment.this.view;
				view.setViewsEnabled(true);
			}
		});

		{
			String headerText = ResourceUtils.getString(this.getContext(), R.string.execution_steps);
			items.add(new ListHeaderItem(headerText));
		}

		// Every step is followed by an arrow, so whenever there is at least one step the list ends
		// with an arrow at this point.
		for (WorkflowExecutionStep step : summary.getSteps()) {
			items.add(new WorkflowStepItem(step));
			items.add(new WorkflowArrowItem());
		}

		WorkflowExecutionStep finalStep = summary
				.getSteps()
				.isEmpty()
				? null
				: summary
						.getSteps()
						.get(summary.getSteps().size() - 1);

		// An end marker is appended unless the execution has status 1 or the last step's subtype
		// is "15"; otherwise the trailing arrow is removed. Example: steps A and B with status 2
		// and a null subtype on B give header, A, arrow, B, arrow, end, while status 1 gives
		// header, A, arrow, B. With no steps and status 1 nothing is removed, so the header stays.
		if (summary.getStatus() != 1
				&& (finalStep == null || finalStep.getSubtype() == null || !finalStep.getSubtype().equals(
						"15"))) {
			WorkflowExecutionStep step = new WorkflowExecutionStep();
			step.setTitle(ResourceUtils.getString(this.getContext(), R.string.workflow_end));
			// Type -1 marks this synthetic end step, which carries only a title.
			step.setType(-1);
			items.add(new WorkflowStepItem(step));
		} else if (finalStep != null) {
			// drop the trailing arrow after the last step
			items.remove(items.size() - 1);
		}

		return items;
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getString(this.getContext(), R.string.workflow_execution_details);
	}

	@Override
	public Integer getRefreshInterval() {
		return 10;
	}

	public void setStatusIcon(ImageView view, int status) {
		// -1 leaves the current drawable untouched, including a spinner that is still running.
		if (status == -1) {
			return;
		}

		Drawable drawable = view.getDrawable();

		// A running animation is stopped before the drawable is replaced, whatever the new status
		// is.
		if (drawable instanceof AnimatedVectorDrawableCompat) {
			AnimatedVectorDrawableCompat spinnerDrawable = ((AnimatedVectorDrawableCompat) drawable);

			if (spinnerDrawable.isRunning()) {
				spinnerDrawable.stop();
			}
		}

		if (status == 1) {
			// Status 1 gets a fresh animated spinner, which is started after it is attached to the
			// view.
			AnimatedVectorDrawableCompat spinner = AnimatedVectorDrawableCompat.create(this.fragment.getContext(), R.drawable.spinner_animation);
			view.setImageDrawable(spinner);
			spinner.start();
		} else {
			int iconResId;
			int colorResId;
			Context context = getContext();

			// Statuses 0, 2 and 3 get clock, check and cross icons in the intermediate, positive
			// and negative colours; any other value gets the nil icon in white.
			switch (status) {
				case 0:
					iconResId = R.drawable.clock;
					colorResId = R.color.intermediate;
					break;
				case 2:
					iconResId = R.drawable.check_circle;
					colorResId = R.color.positive;
					break;
				case 3:
					iconResId = R.drawable.times_circle;
					colorResId = R.color.negative;
					break;
				default:
					iconResId = R.drawable.nil;
					colorResId = R.color.white;
					break;
			}

			IconBuilder builder = IconBuilder.create(context);
			builder.setIconResId(iconResId);
			builder.setColorResId(colorResId);
			view.setImageDrawable(builder.build());
		}
	}

	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getWorkflowExecutionSummary(this.executionId);
	}
}
