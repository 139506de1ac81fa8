package com.prilatix.data.types.vm;

/**
 * Five replication roles a virtual machine can hold, with None first.
 */
public enum VirtualMachineReplicationMode {
    None,
    Primary,
    Recovery,
    Replica,
    ExtendedReplica
}
