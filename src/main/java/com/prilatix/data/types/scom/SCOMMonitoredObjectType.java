/*
 * Names the one kind of monitored object: a computer.
 */
package com.prilatix.data.types.scom;

public enum SCOMMonitoredObjectType {

	Computer;
	
}
