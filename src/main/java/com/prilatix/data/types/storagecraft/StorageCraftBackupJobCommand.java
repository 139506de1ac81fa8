/*
 * Lists the actions a caller can request on a backup job.
 */
package com.prilatix.data.types.storagecraft;

public enum StorageCraftBackupJobCommand
{
	Enable,
	Disable,
	ExecuteFullBackup,
	ExecuteIncrementalBackup,
	ExecuteDifferentialBackup
}
