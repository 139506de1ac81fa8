/*
 * Lists the states a task run can report; Unknown is the fallback used when parsing fails.
 */
package com.prilatix.data.types.scom;

public enum SCOMMonitoredObjectTaskStatus {

	Scheduled,
	Started,
	Succeeded,
	Failed,
	Canceled,
	CancelPending,
	CompletedWithInfo,
	ResumePending,
	Suspended,
	SuspendPending,
	SuspendedWithInfo,
	Unknown
	
}
