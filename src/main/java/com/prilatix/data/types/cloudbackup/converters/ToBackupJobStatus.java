/*
 * Maps the BackupStatus string of a job onto one of three BackupJobStatus constants, PROVISIONING,
 * RUNNING or IDLE, for use by ToBackupJob.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.cloudbackup.BackupJobStatus;

import app.converters.StringConverter;

public class ToBackupJobStatus implements StringConverter<BackupJobStatus> {

    @Override
    public BackupJobStatus convert(String value) {
        if (BackupJobStatus.PROVISIONING.value.equals(value)) {
            return BackupJobStatus.PROVISIONING;
        }

        if (BackupJobStatus.RUNNING.value.equals(value)) {
            return BackupJobStatus.RUNNING;
        }

        if (BackupJobStatus.IDLE.value.equals(value)) {
            return BackupJobStatus.IDLE;
        }

        // Any other string returns null rather than throwing.
        return null;
    }
}
