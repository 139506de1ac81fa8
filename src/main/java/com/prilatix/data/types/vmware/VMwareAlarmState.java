/*
 * Three alarm severities, ordered Ready, then Warning, then Alert.
 */
package com.prilatix.data.types.vmware;

public enum VMwareAlarmState
{
	Ready,
	Warning,
	Alert
}
