/*
 * Defines the virtual machine commands as MenuItemInfo entries, mirroring HostAction: each
 * constant holds title, summary, confirmation and icon resource IDs resolved through the Resources
 * passed to each getter. Titles and summaries are VM-specific, but the confirmation prompts reuse
 * the host strings, so a VM prompt shows the same text as the matching host command.
 */
package app.actions;

import android.content.res.Resources;

import com.prilatix.R;

import app.remote.MenuItemInfo;

/**
 * Possible Vm Actions.
 */
public enum VmAction implements MenuItemInfo {

    POWER_ON(
            R.string.power_on,
            R.string.power_on_vm,
            R.string.ConfirmPowerOnHost,
            R.drawable.play
    ),
    POWER_OFF(
            R.string.power_off,
            R.string.power_off_vm,
            R.string.ConfirmShutDownHost,
            R.drawable.power_off
    ),
    SUSPEND(
            R.string.suspend,
            R.string.suspend_vm,
            R.string.ConfirmEnterStandbyMode,
            R.drawable.pause
    ),
    /**
     * RESET and REBOOT_GUEST share both the sync icon and the ConfirmRebootHost prompt, so only
     * their title and summary differ.
     */
    RESET(
            R.string.reset,
            R.string.reset_vm,
            R.string.ConfirmRebootHost,
            R.drawable.sync
    ),
    REBOOT_GUEST(
            R.string.reboot,
            R.string.reboot_guest,
            R.string.ConfirmRebootHost,
            R.drawable.sync
    ),

    SHUTDOWN_GUEST(
            R.string.shut_down,
            R.string.shut_down_guest,
            R.string.ConfirmShutDownHost,
            R.drawable.power_off
    ),

    /**
     * STANDBY_GUEST shares its pause icon and standby prompt with SUSPEND.
     */
    STANDBY_GUEST(
            R.string.standby,
            R.string.standby_guest,
            R.string.ConfirmEnterStandbyMode,
            R.drawable.pause
    );

    private final int titleRes;
    private final int descriptionRes;
    private final int confirmRes;
    private final int iconRes;

    private VmAction(final int titleRes, final int descriptionRes,
                     final int confirmRes, final int iconRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.confirmRes = confirmRes;
        this.iconRes = iconRes;
    }

    @Override
    public final boolean isEnabled() {
        // Always enabled; nothing here checks the VM's power state.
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
