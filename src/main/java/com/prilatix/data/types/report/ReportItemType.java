/*
 * Kinds of report item, read by ReportItem from its ItemType property.
 */
package com.prilatix.data.types.report;

public enum ReportItemType
{
	GENERIC, COMPUTER, SOFTWARE, PROCESS
}
