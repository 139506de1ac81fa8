/*
 * Lists the filters that can narrow which backup jobs are returned.
 */
package com.prilatix.data.types.storagecraft;

public enum StorageCraftBackupJobFilter
{
	NoFilter,
	RunningOnly,
	FailedOnly
}
