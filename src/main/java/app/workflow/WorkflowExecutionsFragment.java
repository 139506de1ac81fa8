/*
 * Lists the executions of one workflow on one system and opens the details screen for the
 * execution that is selected. setupContext reads the workflow and system ids, loadInBackground
 * fetches the list with them, and buildItems turns each execution into a row. Selecting a row
 * passes its execution id to WorkflowExecutionDetailsFragment.
 */
package app.workflow;

import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.workflow.GetWorkflowExecutionListResponse;
import com.prilatix.data.types.workflow.WorkflowExecution;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.ui.workflow.WorkflowExecutionItem;
import app.util3.ResourceUtils;

public final class WorkflowExecutionsFragment
		extends ListController {

	@Override
	public void setupContext(Bundle savedInstanceState, Bundle args) {
		// Without args, the ids keep their defaults, null and 0, and those are still passed to the
		// request.
		if (args != null) {
			this.systemId = args.getString(".arg_system_id");
			this.workflowId = args.getLong(".arg_workflow_id");
		}
	}

	private String systemId;
	private long workflowId;

	@Override
	protected ArrayList<ListItem<?>> buildItems(Serializable dataResult) {
		GetWorkflowExecutionListResponse executions = (GetWorkflowExecutionListResponse) dataResult;
		ArrayList<ListItem<?>> items = new ArrayList<>();

		if (executions == null) {
			items.add(new FooterItem(ResourceUtils.getString(this.getContext(), R.string.loading)));
		} else if (executions.isError()) {
			items.add(new FooterItem(ResourceUtils.getString(this.getContext(), R.string.workflows_not_available)));
		} else {
			for (WorkflowExecution execution : executions.getItems()) {
				items.add(new WorkflowExecutionItem(execution));
			}

			if (items.isEmpty()) {
				items.add(new FooterItem(ResourceUtils.getString(this.getContext(), R.string.workflows_not_available)));
			}
		}

		return items;
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getString(this.getContext(), R.string.workflow_executions);
	}

	@Override
	public Integer getRefreshInterval() {
		return 10;
	}

	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getWorkflowExecutionList(this.workflowId, this.systemId);
	}

	@Override
	public void onItemAdded(ListItem item) {
		// Every selected row is cast to a WorkflowExecution; its id goes under the key that
		// WorkflowExecutionDetailsFragment reads in setupContext.
		WorkflowExecution execution = (WorkflowExecution) item.getItem();

		Bundle args = new Bundle();
		args.putLong(".arg_execution_id", execution.getExecutionId());
		this.openScreen(args, WorkflowExecutionDetailsFragment.class);
	}
}
