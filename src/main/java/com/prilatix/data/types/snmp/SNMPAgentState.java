/*
 * Lists the three states of an SNMP agent: unknown, online or offline.
 */
package com.prilatix.data.types.snmp;

public enum SNMPAgentState {
	UNKNOWN, ONLINE, OFFLINE
}
