/*
 * States a backup system can be in, from success and failure to provisioning and installation
 * failure, each holding its text form in value.
 */
package com.prilatix.data.types.cloudbackup;

public enum SystemStatus {
    SUCCESS("Success"),
    RUNNING("Running"),
    FAILED("Failed"),
    PENDING("Pending"),
    SYNCHRONIZING("Synchronizing"),
    PROVISIONING("Provisioning"),
    PENDING_PROVISIONING("PendingProvisioning"),
    INSTALLATION_FAILED("InstallationFailed");

    public final String value;
    private SystemStatus(String value) {
    this.value = value;
    }
}
