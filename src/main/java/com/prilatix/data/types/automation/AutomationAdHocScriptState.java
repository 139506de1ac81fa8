/*
 * Two states for an ad-hoc script: idle or running.
 */
package com.prilatix.data.types.automation;

public enum AutomationAdHocScriptState {
	Idle,
	Running
}
