/*
 * Status levels a computer can have, used for WSUSComputerDetails.status.
 */
package com.prilatix.data.types.wsus;

public enum WSUSComputerStatus {
	Information,
	Warning,
	Error
}
