/*
 * Fragment-result listener that passes each result bundle, whatever its key, to
 * PcMonitorActivity.handleSwitchTeamResult for the stored activity.
 */
package app.ui.callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.prilatix.ui.activity.PcMonitorActivity;

public final class ActivityResultCallback implements FragmentResultListener {
    public final PcMonitorActivity activity;

    public ActivityResultCallback(PcMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        PcMonitorActivity.handleSwitchTeamResult(this.activity, bundle);
    }
}
