/*
 * Five severity values, with Unknown among them as a catch-all name.
 */
package com.prilatix.data.types.scom;

public enum SCOMAlertSeverity {
    Information, Warning, Error, MatchMonitorHealth, Unknown
}
