/*
 * Builds one event log entry from a SOAP object by reading its index, category, severity type,
 * source, event id and timestamp in turn; a null object throws instead.
 */
package com.prilatix.data.types.eventlog;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class EventLogItem implements Serializable {
	private static final long serialVersionUID = -872206909192384257L;
	
	public int Index = 0;
	public String Category = "";
	/**
	 * The current value is passed to getEnum as its default argument, so ERROR is the fallback the
	 * constructor supplies for the type.
	 */
	public EventLogItemType Type = EventLogItemType.ERROR;
	public String Source = "";
	public long EventId = 0;
	public Date DateTime = new Date();
	
	public EventLogItem(SoapObject soapObject) {
		if (soapObject == null) {
			throw new RuntimeException("Invalid item as event log item");
		}
		
		this.Index = KSoapUtil.getInt(soapObject, "Index");
		this.Category = KSoapUtil.getString(soapObject, "Category");
		this.Type = KSoapUtil.getEnum(soapObject, "Type", EventLogItemType.class, this.Type);
		this.Source = KSoapUtil.getString(soapObject, "Source");
		this.EventId = KSoapUtil.getLong(soapObject, "EventId");
		// The timestamp goes through getIsoDate, unlike the getDate used for the license
		// expiration date.
		this.DateTime = KSoapUtil.getIsoDate(soapObject, "DateTime");
	}
}
