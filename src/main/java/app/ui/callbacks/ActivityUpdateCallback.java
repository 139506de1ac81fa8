/*
 * Task-registry stop listener that reloads the stored activity's UI through
 * PcMonitorActivity.reloadUi each time stop is called.
 */
package app.ui.callbacks;

import com.prilatix.ui.activity.PcMonitorActivity;

import app.remote.TaskRegistry;

public final class ActivityUpdateCallback implements TaskRegistry.StopListener {
    public final PcMonitorActivity activity;

    public ActivityUpdateCallback(PcMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stop() {
        PcMonitorActivity.reloadUi(this.activity);
    }
}
