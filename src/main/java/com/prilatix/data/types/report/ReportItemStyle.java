/*
 * Severity levels for a report item, read by ReportItem from its ItemStyle property.
 */
package com.prilatix.data.types.report;

public enum ReportItemStyle
{
	INFORMATION,
	WARNING,
	CRITICAL
}
