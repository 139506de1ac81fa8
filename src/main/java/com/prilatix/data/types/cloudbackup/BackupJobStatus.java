/*
 * Backup job states, each carrying its text form in the public value field.
 */
package com.prilatix.data.types.cloudbackup;

public enum BackupJobStatus {
    PROVISIONING("Provisioning"),
    RUNNING("Running"),
    IDLE("Idle");

    public final String value;
    private BackupJobStatus(String value) {
        this.value = value;
    }
}
