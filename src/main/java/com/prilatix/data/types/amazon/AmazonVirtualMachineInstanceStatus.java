/*
 * Lists the instance states, with UNKNOWN used as the parse default.
 */
package com.prilatix.data.types.amazon;

public enum AmazonVirtualMachineInstanceStatus {
	UNKNOWN,
	PENDING,
	RUNNING,
	SHUTTING_DOWN,
	TERMINATED,
	STOPPING,
	STOPPED
}
