/*
 * Names three client task kinds: OnDemandScan, UpdateNow and ClearLastTreat.
 */
package com.prilatix.data.types.era;

public enum ERAClientTask {
	OnDemandScan,
	UpdateNow,
	ClearLastTreat
}
