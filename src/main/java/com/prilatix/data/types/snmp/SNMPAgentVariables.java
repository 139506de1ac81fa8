/*
 * Groups the variables reported for one SNMP agent. The constructor first reads the agent
 * identifier. It then builds an SNMPAgentVariable for each object under the Variables element and
 * appends them in the order returned.
 */
package com.prilatix.data.types.snmp;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SNMPAgentVariables implements Serializable {
	private static final long serialVersionUID = 1618018681920147260L;

	/**
	 * Starts as an empty list, so after construction it holds only what the Variables element
	 * produced. setVariables swaps in the caller's list.
	 */
	private ArrayList<SNMPAgentVariable> variables = new ArrayList<SNMPAgentVariable>();
	private String agentIdentifier;

	public SNMPAgentVariables(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as snmp agent variables");
		}

		agentIdentifier = KSoapUtil.getString(item, "AgentIdentifier");

		// A null child makes SNMPAgentVariable throw, which fails this whole constructor.
		for (SoapObject soap : KSoapUtil.getSoapProperties(item, "Variables")) {
			variables.add(new SNMPAgentVariable(soap));
		}
	}

	public String getAgentIdentifier() {
		return agentIdentifier;
	}

	public ArrayList<SNMPAgentVariable> getVariables() {
		return variables;
	}

	public void setAgentIdentifier(String agentIdentifier) {
		this.agentIdentifier = agentIdentifier;
	}

	public void setVariables(ArrayList<SNMPAgentVariable> variables) {
		this.variables = variables;
	}
}
