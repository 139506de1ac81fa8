/*
 * Holds the alarms reported for one VMware inventory item, along with the source, its display
 * name, its item type, a filter level and the LastItem text. The object is filled either by the
 * empty constructor plus setters or by the SoapObject constructor. In both cases the alarms list
 * starts empty rather than null.
 */
package com.prilatix.data.types.vmware;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class VMwareAlarms implements Serializable
{
	private static final long serialVersionUID = 329834575552899621L;
	private String source;
	private String sourceName;
	private VMwareItemType itemType;
	private String lastItem;
	private VMwareAlarmFilterType filterType;
	/**
	 * Initialized here so both constructors begin with an empty list; setAlarms can later replace
	 * it, even with null.
	 */
	private ArrayList<VMwareAlarm> alarms = new ArrayList<VMwareAlarm>();


	public VMwareAlarms() {
	}

	/**
	 * Returns the field itself rather than a copy, so changes the caller makes show up in this
	 * object.
	 */
	public ArrayList<VMwareAlarm> getAlarms() {
		return alarms;
	}

	public VMwareAlarmFilterType getFilterType() {
		return filterType;
	}

	public VMwareItemType getItemType() {
		return itemType;
	}

	public String getLastItem() {
		return lastItem;
	}

	public String getSource() {
		return source;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setAlarms(ArrayList<VMwareAlarm> alarms) {
		this.alarms = alarms;
	}

	public void setFilterType(VMwareAlarmFilterType filterType) {
		this.filterType = filterType;
	}

	public void setItemType(VMwareItemType itemType) {
		this.itemType = itemType;
	}

	public void setLastItem(String lastItem) {
		this.lastItem = lastItem;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public VMwareAlarms(SoapObject soapObject)
	{
		if (soapObject == null)
			throw new RuntimeException("Invalid item as vmware alarms");

		this.source = KSoapUtil.getString(soapObject, "Source");
		this.sourceName = KSoapUtil.getString(soapObject, "SourceName");
		this.lastItem = KSoapUtil.getString(soapObject,"LastItem");
		// Everything and Unknown are handed to KSoapUtil.getEnum as the fallback arguments for the
		// filter level and the item type.
		this.filterType = KSoapUtil.getEnum(soapObject, "FilterType", VMwareAlarmFilterType.class, VMwareAlarmFilterType.Everything);
		this.itemType = KSoapUtil.getEnum(soapObject, "ItemType", VMwareItemType.class, VMwareItemType.Unknown);

		// Each SoapObject returned for Alarms becomes one VMwareAlarm, appended in the order
		// returned.
		for(SoapObject item: KSoapUtil.getSoapProperties(soapObject, "Alarms"))
		{
			this.alarms.add(new VMwareAlarm(item));
		}
	}
}
