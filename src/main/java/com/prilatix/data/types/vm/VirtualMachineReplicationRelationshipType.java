package com.prilatix.data.types.vm;

/**
 * Two replication relationship kinds; VirtualMachineReplicationStatus passes Primary as its
 * fallback.
 */
public enum VirtualMachineReplicationRelationshipType {
    Primary,
    Extended
}
