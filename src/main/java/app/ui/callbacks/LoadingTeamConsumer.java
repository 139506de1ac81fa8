/*
 * Consumer that takes a team id string, shows a loading progress dialog, and starts a
 * ChangeTeamTask for that team using the application context. Its DialogHideCallback hides the
 * dialog only if the change fails.
 */
package app.ui.callbacks;

import com.prilatix.R;
import com.prilatix.ui.activity.PcMonitorActivity;

import app.dialog.ProgressDialogs;
import app.remote.TaskExecutor;

import java.util.function.Consumer;

public final class LoadingTeamConsumer implements Consumer {
    public final PcMonitorActivity activity;

    public LoadingTeamConsumer(PcMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        String teamId = (String) obj;
        PcMonitorActivity activity = this.activity;
        // The dialog is shown before the task starts, so it is up while the task runs.
        ProgressDialogs.show(activity, activity.getString(R.string.loading));
        TaskExecutor.execute(new ChangeTeamTask(teamId, activity.getApplicationContext(), new DialogHideCallback(activity)), new Void[0]);
    }
}
