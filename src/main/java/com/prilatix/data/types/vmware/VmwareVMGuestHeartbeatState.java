package com.prilatix.data.types.vmware;

/** The guest heartbeat that the VMware tools report: none known, ok, warning or error. */
public enum VmwareVMGuestHeartbeatState {
    UNKNOWN,
    OK,
    WARNING,
    ERROR
}
