package com.prilatix.data.types.xen;

/** The power state of a XenServer virtual machine. */
public enum XenServerVMPowerState {
    UNKNOWN,
    HALTED,
    PAUSED,
    RUNNING,
    SUSPENDED
}
