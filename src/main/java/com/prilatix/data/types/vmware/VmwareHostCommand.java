/*
 * Lists host operations; each constant's command string equals its own name, for example POWER_ON
 * carries "POWER_ON".
 */
package com.prilatix.data.types.vmware;

public enum VmwareHostCommand {

    POWER_OFF("POWER_OFF"),

    POWER_ON("POWER_ON"),

    RESTART("RESTART"),

    ENTER_MAINTENANCE("ENTER_MAINTENANCE"),

    EXIT_MAINTENANCE("EXIT_MAINTENANCE"),

    STANDBY("STANDBY"),

    RECONNECT("RECONNECT"),

    DISCONNECT("DISCONNECT");

    public final String command;

    private VmwareHostCommand(String cmd) {
        command = cmd;
    }

}
