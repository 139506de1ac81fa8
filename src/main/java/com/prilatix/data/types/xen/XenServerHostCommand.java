package com.prilatix.data.types.xen;

/** The commands that a XenServer host takes. */
public enum XenServerHostCommand {
    POWER_ON,
    REBOOT,
    SHUTDOWN,
    ENTER_MAINTENANCE_MODE,
    EXIT_MAINTENANCE_MODE
}
