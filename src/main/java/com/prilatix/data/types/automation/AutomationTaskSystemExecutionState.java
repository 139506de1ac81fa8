/*
 * Six constants, Pending to Stopped, for a task's per-system execution state.
 */
package com.prilatix.data.types.automation;

public enum AutomationTaskSystemExecutionState
{
    Pending,
    Running,
    Failed,
    Successful,
    Unresponsive,
    Stopped
}
