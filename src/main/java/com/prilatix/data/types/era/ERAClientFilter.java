/*
 * Two filter modes for a client list; ERAClients passes NoFilter as its fallback value.
 */
package com.prilatix.data.types.era;

public enum ERAClientFilter {
	NoFilter,
	WithAlerts
}
