/*
 * Task states whose value texts match the Status strings that BackupTaskListItem maps onto its own
 * nested enum.
 */
package com.prilatix.data.types.cloudbackup;

public enum TaskStatus {
    NO_STATUS("NoStatus"),
    SUCCESS("Success"),
    RUNNING("Running"),
    FAILED("Failed"),
    CANCELLED("Cancelled"),
    PENDING("Pending");

    public final String value;

    TaskStatus(String value) {
        this.value = value;
    }
}
