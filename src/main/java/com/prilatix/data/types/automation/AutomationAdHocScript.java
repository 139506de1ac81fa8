/*
 * Holds one ad-hoc automation script read from a SOAP object: its category id, name and UUID
 * string, with a plain getter and setter for each.
 */
package com.prilatix.data.types.automation;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class AutomationAdHocScript implements Serializable {
	private static final long serialVersionUID = -7098436102274579521L;
	private long CategoryId;
	private String Name;
	private String UUID;
	
	/**
	 * Throws RuntimeException on a null item before any field is read, and
	 * AutomationAdHocScriptDetails reaches this check first through super.
	 */
	public AutomationAdHocScript(SoapObject item) {
		if(item == null) {
			throw new RuntimeException("Invalid item as automation script");
		}

		this.CategoryId = KSoapUtil.getLong(item, "CategoryId");
		this.Name = KSoapUtil.getString(item, "Name");
		this.UUID = KSoapUtil.getString(item, "UUID");
	}
	
	public long getCategoryId() {
		return this.CategoryId;
	}
	public String getName() {
		return this.Name;
	}
	public String getUUID() {
		return this.UUID;
	}
	
	public void setCategoryId(long value) {
		this.CategoryId = value;
	}
	public void setName(String value) {
		this.Name = value;
	}
	public void setUUID(String value) {
		this.UUID = value;
	}
}
