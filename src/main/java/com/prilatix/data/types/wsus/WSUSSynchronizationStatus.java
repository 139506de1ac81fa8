package com.prilatix.data.types.wsus;

/**
 * Enumeration representing the synchronization statuses of WSUS
 */
public enum WSUSSynchronizationStatus
{
	/**
	 * Unknown is the default passed to getEnum when reading Status.
	 */
	NotProcessing, Running, Stopping, Unknown,
}
