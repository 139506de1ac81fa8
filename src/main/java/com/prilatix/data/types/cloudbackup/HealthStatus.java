/*
 * Health states a system can have, each holding its text form in the public value field.
 */
package com.prilatix.data.types.cloudbackup;

public enum HealthStatus {
    HEALTHY("Healthy"),
    UNHEALTHY("Unhealthy"),
    INTERMEDIATE("Intermediate"),
    PENDING("Pending");

    public final String value;
    private HealthStatus(String value) {
    this.value = value;
    }
}
