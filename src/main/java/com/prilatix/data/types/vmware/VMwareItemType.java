/*
 * Kinds of VMware inventory item; Unknown is the fallback used by both alarms and events.
 */
package com.prilatix.data.types.vmware;

public enum VMwareItemType
{
	Unknown,
	Datacenter,
	Cluster,
	Host,
	VirtualMachine
}
