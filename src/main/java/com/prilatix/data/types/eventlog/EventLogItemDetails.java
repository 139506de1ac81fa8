/*
 * Holds the machine name, message text and user name for one event log entry, all copied as
 * strings from a SOAP object; a null object throws.
 */
package com.prilatix.data.types.eventlog;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class EventLogItemDetails implements Serializable {
	private static final long serialVersionUID = -4312317595886410026L;
	
	/**
	 * The empty-string initial values are overwritten by whatever getString returns for each
	 * property.
	 */
	public String MachineName = "";
	public String Message = "";
	public String Username = "";
	
	public EventLogItemDetails(SoapObject soapObject) {
		if (soapObject == null) {
			throw new RuntimeException("Invalid item as event log item detail");
		}
		
		this.MachineName = KSoapUtil.getString(soapObject, "MachineName");
		this.Message = KSoapUtil.getString(soapObject, "Message");
		this.Username = KSoapUtil.getString(soapObject, "Username");
	}
}
