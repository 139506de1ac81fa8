package app.ui.callbacks;

import android.os.Bundle;

import androidx.fragment.app.m0_2;

import com.prilatix.ui.activity.PcMonitorActivity;

/**
 * Passes the bundle to handleSwitchTeamResult for the held activity. The key argument is not used.
 */
public final class ActivityResultCallback implements m0_2 {
    public final PcMonitorActivity activity;

    public ActivityResultCallback(PcMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Bundle bundle, String key) {
        PcMonitorActivity.handleSwitchTeamResult(this.activity, bundle);
    }
}
