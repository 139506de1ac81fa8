/*
 * Carries the end time for a maintenance-mode request. The object is built empty, from a
 * SoapObject, or through setEndTime, and is sent as a single KvmSerializable property.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import app.util3.FormatUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

/**
 * Exposes one property, the end time as ISO text, through the KvmSerializable interface.
 */
public class SCOMScheduleMaintenanceModeArgs implements KvmSerializable, Serializable {

	private static final long serialVersionUID = 7227114576997704307L;
	private Date endTime;
	
	/** Creates arguments without an end time. */
	public SCOMScheduleMaintenanceModeArgs() {
		endTime = null;
	}
	
	public SCOMScheduleMaintenanceModeArgs(SoapObject object) {
		if (object == null) {
			throw new RuntimeException("Invalid item as scom schedule maintenance mode");
		}
		endTime = KSoapUtil.getIsoDate(object, "EndTime");
	}

	public Date getEndTime() {
		return endTime;
	}

	@Override
	public Object getProperty(int index) {
		// Ignores index, since there is only one property; with no end time set, the property is
		// sent as null.
		if (endTime == null) {
			return null;
		}
		return FormatUtils.formatIsoDateTime(endTime);
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	/**
	 * Describes the same EndTime property for every index, matching getPropertyCount.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		info.name = "EndTime";
		info.type = String.class;
	}

	/**
	 * Values passed here are dropped, so endTime can only be set by setEndTime or the SoapObject
	 * constructor.
	 */
	@Override
	public void setProperty(int index, Object value) {
		//NOOP
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

}
