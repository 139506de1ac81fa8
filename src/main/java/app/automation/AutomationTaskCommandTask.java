/*
 * Runs a start or a stop command for one automation task in the background and reports the outcome
 * as a toast. The checkOnly flag picks the branch in both doInBackground and onPostExecute, so the
 * toast always names the command that was sent. True starts the task; false stops the execution
 * given by executionId.
 */
package app.automation;

import android.content.Context;
import android.os.AsyncTask;

import app.toast.ToastUtils;

import com.prilatix.R;
import com.prilatix.data.types.automation.StopAutomationTaskParameters;

import app.messages.MessageBuilder;
import app.remote.ComputerMonitorClient;

final class AutomationTaskCommandTask extends AsyncTask {
    private Context context;
    private final long taskId;
    private final Long executionId;
    private final boolean checkOnly;

    AutomationTaskCommandTask(Context context, long taskId, boolean checkOnly, Long executionId) {
        super();
        this.context = context;
        this.taskId = taskId;
        this.executionId = executionId;
        this.checkOnly = checkOnly;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Void[] voids = ((Void[])params);
        ComputerMonitorClient client = new ComputerMonitorClient(this.context);
        if(this.checkOnly) {
            Long startedId = client.executeAutomationTask(this.taskId);
            // Success means the server returned a positive execution id. Both null and 0 count as
            // failure.
            return startedId != null && startedId > 0L;
        }

        StopAutomationTaskParameters parameters = new StopAutomationTaskParameters();
        parameters.setTaskId(this.taskId);
        // A null executionId is sent to the server as 0.
        long stopExecutionId = this.executionId != null ? this.executionId.longValue() : 0L;
        parameters.setExecutionId(stopExecutionId);
        return client.stopAutomationTask(parameters);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // doInBackground's result is cast straight to Boolean; the start branch always produces
        // one.
        Boolean success = ((Boolean)result);
        int commandRes;
        if(this.checkOnly) {
            commandRes = R.string.command_start;
        }
        else {
            commandRes = R.string.command_stop;
        }

        ToastUtils.show(this.context, MessageBuilder.commandResult(this.context, success, commandRes));
    }
}
