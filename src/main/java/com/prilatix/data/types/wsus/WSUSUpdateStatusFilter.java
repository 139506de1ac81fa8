/*
 * Status filters, sent by their constant names in list and approval parameters.
 */
package com.prilatix.data.types.wsus;

public enum WSUSUpdateStatusFilter {
	FailedOrNeeded,
	InstalledNonApplicableOrNoStatus,
	Failed,
	Needed,
	InstalledOrNonApplicable,
	NoStatus,
	Any
}
