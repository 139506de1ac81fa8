package com.prilatix.data.types.vm;

/**
 * Replication health levels; NotApplicable is the fallback both parsers here pass.
 */
public enum VirtualMachineReplicationHealth {
    NotApplicable,
    Ok,
    Warning,
    Critical
}
