/*
 * Maps one service entry from a SOAP reply into public fields for its names, status and control
 * flags.
 */
package com.prilatix.data.types;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class Service implements Serializable {
    private static final long serialVersionUID = 7089831853709403339L;
    
    public Service(SoapObject item) {
        if (item == null)
            throw new RuntimeException("Invalid item as service");
		// Name and DisplayName start as empty strings, but getString returns null for a missing
		// property, so these fields can end up null. Status has no initializer and can be null
		// too.
		Name = KSoapUtil.getString(item, "Name");
		DisplayName = KSoapUtil.getString(item, "DisplayName");
        Status = KSoapUtil.getString(item, "Status");
		CanStop = KSoapUtil.getBoolean(item, "CanStop");
        CanPauseAndContinue = KSoapUtil.getBoolean(item, "CanPauseAndContinue");
        IsDisabled = KSoapUtil.getBoolean(item, "IsDisabled");
    }
	
	public String Name = "";
	public String DisplayName = "";
    public String Status;
    public boolean CanStop = false;
    public boolean CanPauseAndContinue = false;
	public boolean IsDisabled = false;
}
