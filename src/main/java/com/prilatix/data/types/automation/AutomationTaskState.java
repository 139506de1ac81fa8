/*
 * Three task states; the trailing comma after ContinueOnError is legal Java.
 */
package com.prilatix.data.types.automation;

public enum AutomationTaskState
{
    None,
    Enabled,
	ContinueOnError,
}
