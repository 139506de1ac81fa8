/*
 * Three commands, Suspend, Resume and Cancel, with no values or behaviour attached.
 */
package com.prilatix.data.types.scom;

public enum SCOMMonitoredObjectTaskResultCommand {
    Suspend, Resume, Cancel
}
