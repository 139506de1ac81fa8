/*
 * Lists three states of one SNMP variable; SNMPAgentVariable.state holds one of them.
 */
package com.prilatix.data.types.snmp;

public enum SNMPAgentVariableState {
	UNKNOWN, ONLINE, OFFLINE
}
