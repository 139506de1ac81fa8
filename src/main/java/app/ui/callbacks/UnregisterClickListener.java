/*
 * Dialog button listener that unregisters the current instance. It starts UnregisterService with
 * that instance's credentials and URLs, removes the instance from InstanceManager, and clears the
 * entry OpenSslFipsManager keeps for its URL. It then sets the app-wide invalidated flag and
 * closes SettingsActivity.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import app.socket.OpenSslFipsManager;

import com.prilatix.PcMonitorApp;
import com.prilatix.UnregisterService;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.preferences.InstanceSettings;
import com.prilatix.ui.activity.SettingsActivity;

public final class UnregisterClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    public UnregisterClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        // The current instance is read once at the start, and each value goes into the intent
        // before the instance is removed below.
        InstanceSettings settings = InstanceManager.getCurrentInstance();
        SettingsActivity activity = this.settingsActivity;
        Intent intent = new Intent(activity, UnregisterService.class);
        intent.putExtra("username", settings.getUsername());
        intent.putExtra("password", settings.getPassword());
        intent.putExtra("urlValue", settings.getUrl());
        intent.putExtra("customUrl", settings.getCustomUrl());
        // team_id is added, as a string, only when the instance has a team set.
        if (settings.getTeamId() != null) {
            intent.putExtra("team_id", settings.getTeamId().toString());
        }
        // The service starts before the local removal, so the intent already holds every value the
        // service gets.
        activity.startService(intent);
        InstanceManager.removeInstance(settings.getId());
        // Uses the URL from the settings object read at the start, which is still at hand after
        // the removal.
        OpenSslFipsManager.INSTANCE.clearReportedInstance(settings.getUrl());
        // The invalidated flag is set before finish, so it is already set when the activity
        // closes.
        PcMonitorApp.getAppState().setInvalidated(true);
        activity.finish();
    }
}
