/*
 * Six replication operations that can be named for a virtual machine.
 */
package com.prilatix.data.types.vm;

public enum VirtualMachineReplicationCommand {
    InitiateFailover,
    ReverseReplication,
    TestReplicaSystem,
    StartReplication,
    CommitFailover,
    RevertFailover
}
