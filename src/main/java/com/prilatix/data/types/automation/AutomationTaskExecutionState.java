/*
 * Execution states for an automation task, with AutomationTask passing Idle as its fallback.
 */
package com.prilatix.data.types.automation;

public enum AutomationTaskExecutionState {
	Idle,
	Running
}
