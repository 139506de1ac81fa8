/*
 * Nine instance states, with UNKNOWN and OTHER alongside the lifecycle stages.
 */
package com.prilatix.data.types.azure;

public enum AzureVirtualMachineInstanceStatus
{
    UNKNOWN,
    OTHER,
    STARTING,
    RUNNING,
    STOPPED,
    STOPPING,
    DELETED,
    DELETING,
    FAILED_STARTING
}
