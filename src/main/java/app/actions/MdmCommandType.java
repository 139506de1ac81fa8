/*
 * Describes each device-management command by a numeric code and three resource ids for its name,
 * confirmation and icon. Unlike the other action enums, it returns the raw ids and leaves the
 * string lookup to the caller.
 */
package app.actions;

import com.prilatix.R;

/**
 * A mobile-device-management command. SystemDetailsFragment's MdmCommandTask keys the request by
 * ordinal, so the order is fixed; commandCode is sent with the commands that take no parameters.
 */
public enum MdmCommandType {
    /**
     * commandCode equals the ordinal for every constant, 0 through 7, but it is a separate field.
     * Moving a constant therefore changes its ordinal without changing the code it sends.
     */
    INSTALL_AGENT(0, R.string.mdm_install_agent, R.string.confirm_mdm_install_agent, R.drawable.download),
    RESTART(1, R.string.command_restart, R.string.confirm_restart, R.drawable.redo),
    /**
     * Shares confirm_restart with RESTART, so both ask the same question.
     */
    RESTART_WITH_PROMPT(2, R.string.mdm_restart_with_prompt, R.string.confirm_restart, R.drawable.redo),
    /**
     * Like RESTART, reuses the label and confirmation strings of the matching system command.
     */
    SHUTDOWN(3, R.string.command_shut_down, R.string.confirm_shut_down, R.drawable.power_off),
    ENABLE_LOST_MODE(4, R.string.mdm_enable_lost_mode, R.string.confirm_mdm_enable_lost_mode, R.drawable.lock_alt),
    DISABLE_LOST_MODE(5, R.string.mdm_disable_lost_mode, R.string.confirm_mdm_disable_lost_mode, R.drawable.unlock_alt),
    ERASE(6, R.string.mdm_erase, R.string.confirm_mdm_erase, R.drawable.trash),
    PLAY_LOST_MODE_SOUND(7, R.string.mdm_play_lost_mode_sound, R.string.confirm_mdm_play_lost_mode_sound, R.drawable.volume);

    private final int commandCode;
    private final int nameRes;
    private final int confirmationRes;
    private final int iconRes;

    MdmCommandType(int commandCode, int nameRes, int confirmationRes, int iconRes) {
        this.commandCode = commandCode;
        this.nameRes = nameRes;
        this.confirmationRes = confirmationRes;
        this.iconRes = iconRes;
    }

    public int getCommandCode() {
        return commandCode;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getConfirmationRes() {
        return confirmationRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
