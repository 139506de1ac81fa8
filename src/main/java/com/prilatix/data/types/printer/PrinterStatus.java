/*
 * Printer status values; Printer parses its Status text by exact match against these names.
 */
package com.prilatix.data.types.printer;

public enum PrinterStatus {
	OTHER,
	UNKNOWN,
	IDLE,
	PRINTING,
	WARMING_UP,
	STOPPED_PRINTING,
	OFFLINE
}
