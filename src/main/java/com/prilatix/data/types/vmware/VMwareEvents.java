/*
 * Holds the events reported for one VMware item, along with the source, its name, its item type
 * and a start time. The SoapObject constructor fills these fields through KSoapUtil, while the
 * empty constructor plus setters build the object by hand. In both cases the events list begins
 * empty.
 */
package com.prilatix.data.types.vmware;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class VMwareEvents implements Serializable
{
	private static final long serialVersionUID = -4602118648723813753L;
	private String source;
	private String sourceName;
	private VMwareItemType sourceType;
	private Date startTime;
	private ArrayList<VMwareEvent> events = new ArrayList<VMwareEvent>();


	public VMwareEvents() {
	}

	/**
	 * Returns the live list, so changes the caller makes are visible here.
	 */
	public ArrayList<VMwareEvent> getEvents() {
		return events;
	}

	public String getSource() {
		return source;
	}

	public String getSourceName() {
		return sourceName;
	}

	public VMwareItemType getSourceType() {
		return sourceType;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setEvents(ArrayList<VMwareEvent> events) {
		this.events = events;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public void setSourceType(VMwareItemType sourceType) {
		this.sourceType = sourceType;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public VMwareEvents(SoapObject soapObject)
	{
		if (soapObject == null)
			throw new RuntimeException("Invalid item as vmware alarms");

		this.source = KSoapUtil.getString(soapObject, "Source");
		this.sourceName = KSoapUtil.getString(soapObject, "SourceName");
		// Unknown is passed as the fallback argument for the source type, and StartTime is read
		// with KSoapUtil.getIsoDate rather than as text.
		this.sourceType = KSoapUtil.getEnum(soapObject, "SourceType", VMwareItemType.class, VMwareItemType.Unknown);
		this.startTime = KSoapUtil.getIsoDate(soapObject, "StartTime");

		// Appends one VMwareEvent for each returned SoapObject, keeping their order.
		for(SoapObject item: KSoapUtil.getSoapProperties(soapObject, "Events"))
		{
			this.events.add(new VMwareEvent(item));
		}
	}
}
