package com.prilatix.data.types.vmware;

/** The commands that a vSphere virtual machine takes. */
public enum VmwareVmCommand {
    POWER_ON,
    POWER_OFF,
    SUSPEND,
    RESET,
    SHUTDOWN_GUEST,
    REBOOT_GUEST,
    STANDBY_GUEST
}
