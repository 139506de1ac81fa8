/*
 * Four states an ad-hoc script execution can be in.
 */
package com.prilatix.data.types.automation;

public enum AutomationAdHocScriptExecutionState {
	Running,
	Failed,
	Successful,
	Stopped
}
