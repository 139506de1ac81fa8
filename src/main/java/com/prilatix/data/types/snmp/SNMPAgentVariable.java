/*
 * Holds one SNMP agent variable read from a SOAP object: its identifier, name, value text, the
 * time the value was last read, and its state. The constructor fills each field once, and getters
 * and setters then expose them.
 */
package com.prilatix.data.types.snmp;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class SNMPAgentVariable implements Serializable {
	private static final long serialVersionUID = 6824331136946409349L;

	private String identifier;
	private String name;
	/**
	 * The value is kept as the text received, with no parsing into a number or other type.
	 */
	private String value;
	/**
	 * Parsed from an ISO-format string by KSoapUtil.getIsoDate.
	 */
	private Date lastValueRead;
	private SNMPAgentVariableState state;

	public SNMPAgentVariable(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as snmp agent variable");
		}

		identifier = KSoapUtil.getString(item, "Identifier");
		name = KSoapUtil.getString(item, "Name");
		value = KSoapUtil.getString(item, "Value");
		lastValueRead = KSoapUtil.getIsoDate(item, "LastValueRead");
		// Passes UNKNOWN as an extra argument to getEnum. The SQL job enums are read with the
		// two-argument form instead.
		state = KSoapUtil.getEnum(item, "State", SNMPAgentVariableState.class, SNMPAgentVariableState.UNKNOWN);
	}

	public String getIdentifier() {
		return identifier;
	}

	public Date getLastValueRead() {
		return lastValueRead;
	}

	public String getName() {
		return name;
	}

	public SNMPAgentVariableState getState() {
		return state;
	}

	public String getValue() {
		return value;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setLastValueRead(Date lastValueRead) {
		this.lastValueRead = lastValueRead;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setState(SNMPAgentVariableState state) {
		this.state = state;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
