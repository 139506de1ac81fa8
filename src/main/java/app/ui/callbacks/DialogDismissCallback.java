/*
 * Team-change callback for SettingsActivity. It removes managed dialog 10 whatever the outcome,
 * and it closes the activity only when the change succeeded.
 */
package app.ui.callbacks;

import android.app.Activity;

import com.prilatix.ui.activity.SettingsActivity;

public final class DialogDismissCallback implements ChangeTeamCallback {
    public final SettingsActivity settingsActivity;

    public DialogDismissCallback(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onResult(boolean success) {
        Activity activity = this.settingsActivity;
        activity.removeDialog(10);
        if (success) {
            activity.finish();
        }
    }
}
