/*
 * Lists the states a backup run can be in; history items fall back to Unknown when reading one.
 */
package com.prilatix.data.types.storagecraft;

public enum StorageCraftBackupJobState
{
	Initialized,
	Queued,
	Running,
	Aborting,
	Aborted,
	Failed,
	FailedQueued,
	Completed,
	CompletedQueued,
	Deleted,
	Expired,
	Disabled,
	Unknown
}
