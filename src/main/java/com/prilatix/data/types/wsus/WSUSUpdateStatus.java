/*
 * Five status levels for an update, from Unknown to Error.
 */
package com.prilatix.data.types.wsus;

public enum WSUSUpdateStatus {
	Unknown,
	Success,
	Information,
	Warning,
	Error
}
