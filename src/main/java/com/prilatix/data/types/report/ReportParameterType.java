/*
 * Four value kinds a report parameter may take: string, integer, decimal and boolean.
 */
package com.prilatix.data.types.report;

public enum ReportParameterType
{
	STRING, INTEGER, DECIMAL, BOOLEAN
}
