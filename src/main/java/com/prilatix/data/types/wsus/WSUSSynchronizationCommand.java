/*
 * The two synchronization commands, start and stop.
 */
package com.prilatix.data.types.wsus;

public enum WSUSSynchronizationCommand {
	Start,
	Stop
}
