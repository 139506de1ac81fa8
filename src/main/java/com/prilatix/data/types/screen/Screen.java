/*
 * Builds a serializable screen record from a SOAP object. The constructor copies the identifier,
 * name, description, active flag and ISO-format start time into public fields, looking each one up
 * by its element name through KSoapUtil.
 */
package com.prilatix.data.types.screen;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class Screen implements Serializable {
	private static final long serialVersionUID = 294508008837746357L;

	public String Identifier;
	public String Name;
	public String Description;
	public boolean IsActive;
	public Date StartDateTime;

	/**
	 * A null item throws an unchecked exception before any field is read.
	 */
	public Screen(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item received as screen.");
		}

		Identifier = KSoapUtil.getString(item, "Identifier");
		Name = KSoapUtil.getString(item, "Name");
		Description = KSoapUtil.getString(item, "Description");
		IsActive = KSoapUtil.getBoolean(item, "IsActive");
		StartDateTime = KSoapUtil.getIsoDate(item, "StartDateTime");
	}
}
