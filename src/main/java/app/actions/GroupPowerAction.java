/*
 * Describes each group-wide command by a title string, a confirmation string and an icon, and
 * exposes them through MenuItemInfo so a menu list can render a constant directly as a row. Titles
 * reuse the single-system command strings, while every confirmation is a group-specific string.
 * SEND_MESSAGE and WIN_UPDATE have no counterpart in ComputerPowerAction.
 */
package app.actions;

import android.content.res.Resources;

import com.prilatix.R;

import app.remote.MenuItemInfo;

/**
 * A command for every system of a group, shown as a row of the group screen: the row's title is
 * the command, and the confirmation asks before it runs.
 */
public enum GroupPowerAction implements MenuItemInfo {
    SEND_MESSAGE(R.string.text_menu_action_send_message_all, R.string.confirm_group_send_message, R.drawable.comment),
    WIN_UPDATE(R.string.command_check_for_updates, R.string.confirm_group_check_for_updates, R.drawable.download),
    LOCK(R.string.command_lock, R.string.confirm_group_lock, R.drawable.lock_alt),
    LOGOFF(R.string.command_logoff, R.string.confirm_group_logoff, R.drawable.user_slash),
    RESTART(R.string.command_restart, R.string.confirm_group_restart, R.drawable.redo),
    SHUTDOWN(R.string.command_shut_down, R.string.confirm_group_shut_down, R.drawable.power_off),
    POWEROFF(R.string.command_power_off, R.string.confirm_group_power_off, R.drawable.power_off),
    SUSPEND(R.string.command_suspend, R.string.confirm_group_suspend, R.drawable.pause_circle),
    HIBERNATE(R.string.command_hibernate, R.string.confirm_group_hibernate, R.drawable.snooze),
    ENTER_MAINTENANCE(R.string.command_enter_maintenance_mode, R.string.confirm_group_enter_maintenance, R.drawable.pc_maintenance),
    EXIT_MAINTENANCE(R.string.command_exit_maintenance_mode, R.string.confirm_group_exit_maintenance, R.drawable.pc_online),
    WAKEUP(R.string.command_wake_up, R.string.confirm_group_wake_up, R.drawable.play_circle);

    private final int titleRes;
    private final int confirmationRes;
    /**
     * This field is public and is also returned by getIconResId, so callers may read either one.
     */
    public final int iconResId;

    GroupPowerAction(int titleRes, int confirmationRes, int iconResId) {
        this.titleRes = titleRes;
        this.confirmationRes = confirmationRes;
        this.iconResId = iconResId;
    }

    /**
     * Every constant reports itself enabled, so no row is greyed out.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getTitle(Resources resources) {
        return resources.getString(titleRes);
    }

    @Override
    public int getIconResId() {
        return iconResId;
    }

    /**
     * There is no summary line, so rows show the title alone. The confirmation text can be read
     * only through getConfirmMessage.
     */
    @Override
    public String getSummary(Resources resources) {
        return null;
    }

    /**
     * Looks up confirmationRes on each call, so the text follows the configuration of the
     * Resources passed in.
     */
    public String getConfirmMessage(Resources resources) {
        return resources.getString(confirmationRes);
    }
}
