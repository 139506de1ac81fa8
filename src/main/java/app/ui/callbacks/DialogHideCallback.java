/*
 * Team-change callback that hides the progress dialog on the stored PcMonitorActivity only after a
 * failed change. On success it leaves the dialog alone.
 */
package app.ui.callbacks;

import com.prilatix.ui.activity.PcMonitorActivity;

import app.dialog.ProgressDialogs;

public final class DialogHideCallback implements ChangeTeamCallback {
    public final PcMonitorActivity activity;

    public DialogHideCallback(PcMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        PcMonitorActivity activity = this.activity;
        if (!success) {
            ProgressDialogs.hide(activity);
        }
    }
}
