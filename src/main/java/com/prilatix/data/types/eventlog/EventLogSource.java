/*
 * Describes one event log source read from a SOAP object: an identifier, a name, a machine name
 * and a count. A null object throws.
 */
package com.prilatix.data.types.eventlog;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class EventLogSource implements Serializable {
	private static final long serialVersionUID = 4866933462498207669L;
	
	public String Identifier = "";
	public String Name = "";
	public String MachineName = "";
	/**
	 * Read with getLong, so counts beyond the int range still fit.
	 */
	public long Count = 0;
	
	public EventLogSource(SoapObject soapObject) {
		if (soapObject == null) {
			throw new RuntimeException("Invalid item as event log source");
		}
		
		this.Identifier = KSoapUtil.getString(soapObject, "Identifier");
		this.Name = KSoapUtil.getString(soapObject, "Name");
		this.MachineName = KSoapUtil.getString(soapObject, "MachineName");
		this.Count = KSoapUtil.getLong(soapObject, "Count");
	}
}
