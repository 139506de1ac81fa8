/*
 * Builds one update from a SOAP item, reading each field from the element of the same name through
 * KSoapUtil. The booleans and RevisionNumber are primitives, so whatever KSoapUtil gives for a
 * missing element ends up in them. Severity keeps the raw text, and SeverityType holds an enum
 * read on its own.
 */
package com.prilatix.data.types.wu;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class WUUpdate implements Serializable {
	
	private static final long serialVersionUID = -2528917695017123132L;
	
	public String Id;
	public String Title;
	public boolean CanHide;
	public boolean IsHidden;
	public boolean IsDownloaded;
	public boolean IsBeta;
	public boolean IsInstalled;
	public boolean IsMandatory;
	public boolean IsUninstallable;
	public boolean EulaAccepted;
	public int RevisionNumber;
	public String Severity;
	public String Description;
	public WUSeverity SeverityType;
	public boolean CanRequestUserInput;
	
	public WUUpdate(SoapObject item) {
		// A null item throws before any field is read.
		if (item == null) {
			throw new RuntimeException("Invalid item as registered computer");
		}

		Id = KSoapUtil.getString(item, "Id");
		Title = KSoapUtil.getString(item, "Title");
		CanHide = KSoapUtil.getBoolean(item, "CanHide");
		IsHidden = KSoapUtil.getBoolean(item, "IsHidden");
		IsDownloaded = KSoapUtil.getBoolean(item, "IsDownloaded");
		IsBeta = KSoapUtil.getBoolean(item, "IsBeta");
		IsInstalled = KSoapUtil.getBoolean(item, "IsInstalled");
		IsMandatory = KSoapUtil.getBoolean(item, "IsMandatory");
		IsUninstallable = KSoapUtil.getBoolean(item, "IsUninstallable");
		EulaAccepted = KSoapUtil.getBoolean(item, "EulaAccepted");
		RevisionNumber = KSoapUtil.getInt(item, "RevisionNumber");
		Severity = KSoapUtil.getString(item, "Severity");
		Description = KSoapUtil.getString(item, "Description");
		// Comes from its own SeverityType element and is not parsed from Severity, so the two can
		// differ.
		SeverityType = KSoapUtil.getEnum(item, "SeverityType", WUSeverity.class);
		CanRequestUserInput = KSoapUtil.getBoolean(item, "CanRequestUserInput");
	}
}
