/*
 * Lists three log entry severities: error, warning and information.
 */
package com.prilatix.data.types.sql;

public enum LogErrorType {
	ERROR, WARNING, INFORMATION
}
