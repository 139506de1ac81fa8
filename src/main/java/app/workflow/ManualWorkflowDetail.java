/*
 * Shows one manual workflow as a details list and lets the user open its executions or run it.
 * setupContext must run first, since it reads the workflow from the arguments and every later
 * method reads that field. loadInBackground hands the same object back without a request,
 * buildItems turns it into header and detail rows, and onItemAdded tells the action rows apart by
 * their icon ids. The calendar row opens the executions screen; the play row asks for
 * confirmation, after which onConfigured starts RunTask on the current system.
 */
package app.workflow;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.workflow.manual.ExecuteManualWorkflowResponse;
import com.prilatix.data.types.workflow.manual.ManualWorkflow;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.messages.MessageBuilder;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.toast.ToastUtils;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

/**
 * One manual workflow of the selected system (argument ".arg_workflow"): its trigger, description,
 * last change and whether it is enabled; its executions on this system; and, when it is enabled
 * and the system is not read-only, a confirmed run of it on the system.
 */
public final class ManualWorkflowDetail extends DetailsListController {
    /**
     * Set only by setupContext; title, subtitle, footer, rows and the run all read it.
     */
    private ManualWorkflow workflow;

    @Override
    public void setupContext(Bundle savedInstanceState, Bundle args) {
        // The workflow exists only in the arguments, so without them nothing could be shown.
        if (args == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        workflow = (ManualWorkflow) args.getSerializable(".arg_workflow");
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        // the list already holds the workflow's details
        return workflow;
    }

    @Override
    protected ArrayList buildItems(Serializable data) {
        Context context = getContext();
        // Shared fallback text for each detail field that the workflow leaves null.
        String na = ResourceUtils.getString(context, R.string.na);
        ArrayList<ListItem<?>> items = new ArrayList<>();
        items.add(new ListHeaderItem(getString2(R.string.details)));
        items.add(new WrapperItem(-1, -1, workflow.getTriggerDisplayName() != null ? workflow.getTriggerDisplayName() : na, getString2(R.string.workflow_trigger), false));
        items.add(new WrapperItem(-1, -1, workflow.getDescription() != null ? workflow.getDescription() : na, getString2(R.string.description), false));
        // The date is formatted only when present; otherwise the row shows the fallback text.
        items.add(new WrapperItem(-1, -1, workflow.getLastModifiedDate() != null ? FormatUtils.formatShortMonthDateTime(workflow.getLastModifiedDate()) : na, getString2(R.string.workflow_last_modified), false));
        items.add(new WrapperItem(-1, -1, getString2(workflow.isEnabled() ? R.string.yes : R.string.no), getString2(R.string.enabled), false));
        items.add(new ListHeaderItem(getString2(R.string.tasks)));
        // The calendar drawable also serves as this row's identity in onItemAdded, so changing the
        // icon here requires changing the check there, and likewise for the play row.
        items.add(new WrapperItem(R.drawable.calendar_days, R.drawable.calendar_days, getString2(R.string.workflow_executions), null, true));
        // The run row is added only for an enabled workflow on a system that is not read-only, so
        // the play branch of onItemAdded cannot be reached otherwise.
        if (workflow.isEnabled() && !PcMonitorApp.getComputer().isReadOnly) {
            items.add(new WrapperItem(R.drawable.play, R.drawable.play, getString2(R.string.Execute), null, true));
        }
        return items;
    }

    @Override
    public void onItemAdded(ListItem item) {
        if (!(item instanceof WrapperItem)) {
            return;
        }
        // Rows are matched by icon id, not by label or position; header rows and other item types
        // return early above.
        int icon = ((WrapperItem) item).getIconResId();
        if (icon == R.drawable.calendar_days) {
            Bundle args = new Bundle();
            // The executions screen gets the current system's identifier and the workflow id.
            args.putString(".arg_system_id", PcMonitorApp.getComputer().Identifier);
            args.putLong(".arg_workflow_id", workflow.getWorkflowId());
            openScreen(args, WorkflowExecutionsFragment.class);
        } else if (icon == R.drawable.play) {
            // Only asks; nothing runs until onConfigured is called.
            showMessage(ResourceUtils.getFormattedString(getContext(), R.string.ask_execute_workflow, workflow.getWorkflowName()), getString2(R.string.Execute));
        }
    }

    /** The run was confirmed. */
    @Override
    public void onConfigured(int choice) {
        // The choice value is not read, and the system identifier is taken at confirmation time
        // rather than when the screen opened.
        TaskExecutor.execute(new RunTask(getContext(), workflow.getWorkflowId(), PcMonitorApp.getComputer().Identifier), new Void[0]);
    }

    @Override
    public int getIconResource(Serializable data) {
        return R.drawable.project_diagram;
    }

    @Override
    public String getSubtitle(Serializable data) {
        // Unlike the detail rows, the subtitle gets no fallback and is null when the workflow has
        // no trigger name.
        return workflow.getTriggerDisplayName();
    }

    @Override
    public String buildFooterText(Serializable data) {
        return workflow.getWorkflowName();
    }

    @Override
    public String getTitle2() {
        return getString2(R.string.workflows_type);
    }

    /** Runs the workflow on the system and shows the server's error or the command's result. */
    static final class RunTask extends AsyncTask<Void, Void, String> {
        /**
         * Held for the task's whole run, for the client, the strings and the toast.
         */
        private final Context context;
        private final long workflowId;
        private final String computerIdentifier;

        RunTask(Context context, long workflowId, String computerIdentifier) {
            this.context = context;
            this.workflowId = workflowId;
            this.computerIdentifier = computerIdentifier;
        }

        @Override
        protected String doInBackground(Void... params) {
            ExecuteManualWorkflowResponse response = new ComputerMonitorClient(context).executeManualWorkflow(workflowId, computerIdentifier);
            // A server error with a message is shown as is.
            if (response != null && Boolean.TRUE.equals(response.isError()) && response.getErrorMessage() != null) {
                return response.getErrorMessage();
            }
            // Otherwise the outcome passed on is null with no response, true when the error flag
            // is not TRUE (null included), and false when the flag is TRUE but the message is
            // null.
            return MessageBuilder.buildResultMessage(context, response == null ? null : !Boolean.TRUE.equals(response.isError()), context.getString(R.string.Execute));
        }

        @Override
        protected void onPostExecute(String message) {
            // A null message shows no toast.
            if (message != null) {
                ToastUtils.show(context, message);
            }
        }
    }
}
