/*
 * Presets for which updates to list, sent by their constant names.
 */
package com.prilatix.data.types.wsus;

public enum WSUSUpdatePreset {
	AllUpdates,
	CriticalUpdates,
	SecurityUpdates,
	WSUSUpdates
}
