package com.prilatix.data.types.xen;

/** The commands that a XenServer virtual machine takes. */
public enum XenServerVMCommand {
    START,
    CLEAN_SHUTDOWN,
    HARD_SHUTDOWN,
    CLEAN_REBOOT,
    HARD_REBOOT,
    PAUSE,
    UNPAUSE,
    SUSPEND,
    RESUME,
    RESET
}
