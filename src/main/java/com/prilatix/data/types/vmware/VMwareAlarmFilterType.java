/*
 * Alarm filter levels; Everything is the fallback VMwareAlarms passes when parsing.
 */
package com.prilatix.data.types.vmware;

public enum VMwareAlarmFilterType
{
	AlertsOnly,
	AlertsAndWarnings,
	Everything
}
