package com.prilatix.data.types.wsus;

/**
 * Enumeration representing the potential WSUS synchronization results
 */
public enum WSUSSynchronizationResult
{
	/**
	 * Unknown is the default that readers in this package pass to getEnum. NeverRun is a separate
	 * value the service can report.
	 */
	NeverRun, Succeeded, Failed, Canceled, Unknown,
}
