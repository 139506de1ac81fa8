/*
 * Defines the fixed set of host commands offered as menu entries, each carrying four Android
 * resource IDs: a title, a summary, a confirmation prompt and an icon. The enum implements
 * MenuItemInfo so menu code can list the constants directly. Text is resolved through the
 * Resources passed on each call rather than cached, so the current locale and configuration apply.
 * The confirmation prompt is an extra accessor beyond the interface, reachable only through a
 * HostAction reference.
 */
package app.actions;

import android.content.res.Resources;

import com.prilatix.R;

import app.remote.MenuItemInfo;

/**
 * Possible host actions.
 */
public enum HostAction implements MenuItemInfo {

    POWER_OFF(
            R.string.shut_down,
            R.string.ShutDownTheHost,
            R.string.ConfirmShutDownHost,
            R.drawable.power_off
    ),
    POWER_ON(
            R.string.power_on,
            R.string.PowerOnTheHost,
            R.string.ConfirmPowerOnHost,
            R.drawable.play
    ),
    RESTART(
            R.string.reboot,
            R.string.REbootTheHost,
            R.string.ConfirmRebootHost,
            R.drawable.sync
    ),
    ENTER_MAINTENANCE(
            R.string.EnterMaintenanceModeTwo,
            R.string.SetMaintenanceModeOn,
            R.string.ConfirmEnterMaintenanceMode,
            R.drawable.wrench
    ),
    EXIT_MAINTENANCE(
            R.string.ExitMaintenanceModeTwo,
            R.string.SetMainteanceModeOff,
            R.string.ConfirmExitFromMaintenanceMode,
            R.drawable.sign_out
    ),
    STANDBY(
            R.string.standby,
            R.string.EnterStandbyMode,
            R.string.ConfirmEnterStandbyMode,
            R.drawable.pause
    ),
    /**
     * RECONNECT reuses the sync icon of RESTART, and DISCONNECT below reuses the power_off icon of
     * POWER_OFF, so icons alone do not tell these entries apart.
     */
    RECONNECT(
            R.string.Reconnect,
            R.string.ReconnectWithHost,
            R.string.ConfirmReconnectWithTheHost,
            R.drawable.sync
    ),
    DISCONNECT(
            R.string.Disconnect,
            R.string.DisconnectHost,
            R.string.ConfirmDisconnectTheHost,
            R.drawable.power_off
    );

    /**
     * Resource IDs, not strings; each getter resolves them with getString on every call.
     */
    private final int titleRes;
    private final int descriptionRes;
    private final int confirmRes;
    private final int iconRes;

    private HostAction(final int titleRes, final int descriptionRes,
                       final int confirmRes, final int iconRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.confirmRes = confirmRes;
        this.iconRes = iconRes;
    }

    @Override
    public final boolean isEnabled() {
        // Every host action reports itself enabled, so any availability check has to happen in the
        // caller.
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return res.getString(titleRes);
    }

    @Override
    public final int getIconResId() {
        return iconRes;
    }

    @Override
    public final String getSummary(final Resources res) {
        return res.getString(descriptionRes);
    }

    public final String getConfirmMessage(final Resources res) {
        return res.getString(confirmRes);
    }

}
