/*
 * Wraps a SOAP agents response as a list of SNMPAgent objects, one for each object under the
 * Agents element, in the order returned.
 */
package com.prilatix.data.types.snmp;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SNMPAgents implements Serializable {
	private static final long serialVersionUID = 6045718224278482227L;

	private ArrayList<SNMPAgent> agents = new ArrayList<SNMPAgent>();

	public SNMPAgents(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as snmp agents");
		}

		for (SoapObject soap : KSoapUtil.getSoapProperties(item, "Agents")) {
			agents.add(new SNMPAgent(soap));
		}
	}

	/**
	 * Returns the list itself rather than a copy, so changes a caller makes show through this
	 * object.
	 */
	public ArrayList<SNMPAgent> getAgents() {
		return agents;
	}

	public void setAgents(ArrayList<SNMPAgent> agents) {
		this.agents = agents;
	}
}
