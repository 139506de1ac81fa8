/*
 * Fragment-result listener that passes each result bundle, whatever its key, to
 * PcMonitorActivity.handleSelectedItemResult for the stored activity.
 */
package app.ui.callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.prilatix.ui.activity.PcMonitorActivity;

public final class ActivityRestoreCallback implements FragmentResultListener {
    public final PcMonitorActivity activity;

    public ActivityRestoreCallback(PcMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        PcMonitorActivity.handleSelectedItemResult(this.activity, bundle);
    }
}
