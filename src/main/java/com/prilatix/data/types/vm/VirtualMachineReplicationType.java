/*
 * Enumerates replication types, from None through Regular and ApplicationConsistent to Planned.
 */
package com.prilatix.data.types.vm;

public enum VirtualMachineReplicationType
{
	None,
	Regular,
	ApplicationConsistent,
	Planned
}
