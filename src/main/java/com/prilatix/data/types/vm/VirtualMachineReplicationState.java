package com.prilatix.data.types.vm;

/**
 * Fifteen replication states read from the ReplicationState property.
 * VirtualMachineReplicationStatus passes Disabled as the fallback value to KSoapUtil.getEnum.
 */
public enum VirtualMachineReplicationState {
    Disabled,
    ReadyForReplication,
    WaitingToCompleteInitialReplication,
    Replicating,
    SyncedReplicationComplete,
    Recovered,
    Committed,
    Suspended,
    Critical,
    WaitingToStartResynchronization,
    Resynchronizing,
    ResynchronizationSuspended,
    FailoverInProgress,
    FailbackInProgress,
    FailbackComplete
}
