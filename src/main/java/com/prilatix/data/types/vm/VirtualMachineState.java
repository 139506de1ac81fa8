/*
 * Enumerates virtual machine run and transition states, with UNKNOWN declared first.
 */
package com.prilatix.data.types.vm;

public enum VirtualMachineState
{
	UNKNOWN,
	RUNNING,
	TURNED_OFF,
	PAUSED,
	SUSPENDED,
	STARTING,
	SNAPSHOT,
	SAVING,
	STOPPING,
	PAUSING,
	RESUMING
}
