/*
 * Describes each power or maintenance command by three Android resource ids: a label string, a
 * confirmation string and an icon drawable. Accessors turn the string ids into text through a
 * Resources object that the caller passes in, so the enum holds no Context. Several accessors are
 * aliases that return the same value under a second name.
 */
package app.actions;

import android.content.res.Resources;

import com.prilatix.R;

/**
 * A power or maintenance command for a system or a virtual machine. SystemDetailsFragment's
 * CommandTask keys the system commands (LOGIN to WAKEUP) by ordinal, so their order is fixed.
 */
public enum ComputerPowerAction {
    /**
     * Ordinals run from LOGIN at 0 to WAKEUP at 10, then the virtual-machine commands from
     * VM_START at 11 to VM_SHUTDOWN at 16. Inserting a system command anywhere above would shift
     * every later ordinal, including all of the VM ones.
     */
    LOGIN(R.string.command_login, R.string.confirm_login, R.drawable.sign_out),
    LOCK(R.string.command_lock, R.string.confirm_lock, R.drawable.lock_alt),
    LOGOFF(R.string.command_logoff, R.string.confirm_logoff, R.drawable.user_slash),
    RESTART(R.string.command_restart, R.string.confirm_restart, R.drawable.redo),
    SHUTDOWN(R.string.command_shut_down, R.string.confirm_shut_down, R.drawable.power_off),
    POWEROFF(R.string.command_power_off, R.string.confirm_power_off, R.drawable.power_off),
    SUSPEND(R.string.command_suspend, R.string.confirm_suspend, R.drawable.pause_circle),
    HIBERNATE(R.string.command_hibernate, R.string.confirm_hibernate, R.drawable.snooze),
    ENTER_MAINTENANCE(R.string.command_enter_maintenance_mode, R.string.ConfirmEnterMaintenanceMode, R.drawable.pc_maintenance),
    EXIT_MAINTENANCE(R.string.command_exit_maintenance_mode, R.string.ConfirmExitFromMaintenanceMode, R.drawable.pc_online),
    WAKEUP(R.string.command_wake_up, R.string.confirm_wake_up, R.drawable.play_circle),
    VM_START(R.string.command_start, R.string.ConfirmPowerOnVM, R.drawable.play),
    VM_PAUSE(R.string.command_pause, R.string.confirm_pause_vm, R.drawable.pause),
    VM_RESUME(R.string.command_resume, R.string.ConfirmREsumeVM, R.drawable.play_circle),
    VM_RESET(R.string.command_reset, R.string.ConfirmResetVM, R.drawable.redo),
    VM_TURNOFF(R.string.command_turn_off, R.string.ConfirmForceShutDownVM, R.drawable.power_off),
    /**
     * VM_SHUTDOWN shares its label with SHUTDOWN, so only the confirmation text and the icon tell
     * the two apart on screen.
     */
    VM_SHUTDOWN(R.string.command_shut_down, R.string.ConfirmShutDownVM, R.drawable.stop_circle);

    private final int labelRes;
    private final int confirmationRes;
    private final int iconRes;

    ComputerPowerAction(int labelRes, int confirmationRes, int iconRes) {
        this.labelRes = labelRes;
        this.confirmationRes = confirmationRes;
        this.iconRes = iconRes;
    }

    public String getLabel(Resources resources) {
        return resources.getString(labelRes);
    }

    /**
     * Gives the same text as getLabel, since both read labelRes.
     */
    public String getDisplayName(Resources resources) {
        return getLabel(resources);
    }

    /** The confirmation question; list rows show it under the label. */
    public String getTitle(Resources resources) {
        return resources.getString(confirmationRes);
    }

    /**
     * getConfirmation and getConfirmMessage both delegate to getTitle, so all three return the
     * confirmation string and never the label.
     */
    public String getConfirmation(Resources resources) {
        return getTitle(resources);
    }

    public String getConfirmMessage(Resources resources) {
        return getTitle(resources);
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Alias of getIconRes; both return iconRes.
     */
    public int getIconResId() {
        return iconRes;
    }
}
