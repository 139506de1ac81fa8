/*
 * Observer of a Boolean loading flag: true shows a progress dialog with the loading text on the
 * stored activity, false hides it.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.prilatix.R;
import com.prilatix.ui.activity.PcMonitorActivity;

import app.dialog.ProgressDialogs;

public final class LoadingStateObserver implements Observer {
    public final PcMonitorActivity activity;

    public LoadingStateObserver(PcMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        // Unboxing throws NullPointerException on a null value, so the observed value must be
        // non-null.
        Boolean loading = (Boolean) obj;
        PcMonitorActivity activity = this.activity;
        if (loading) {
            ProgressDialogs.show(activity, activity.getString(R.string.loading));
            return;
        }
        ProgressDialogs.hide(activity);
    }
}
