/*
 * Holds one drive's name, description, size strings and low-space flag, filled from a SOAP object
 * by reading each named property through KSoapUtil.
 */
package com.prilatix.data.types.hdd;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class HardDrive implements Serializable {
    private static final long serialVersionUID = 7089831853709403339L;

    public String Name = "";
    public String Description = "";
    public String TotalSize = "";
    public String FreeSize = "";
    public boolean SizeWarning = false;

    /**
     * A null object throws a RuntimeException; otherwise every field is assigned from KSoapUtil
     * for its property name, so the initial values are replaced by whatever that helper returns.
     */
    public HardDrive(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as hard drive");
        }

        this.Name = KSoapUtil.getString(soapObject, "Name");
        this.Description = KSoapUtil.getString(soapObject, "Description");
        this.TotalSize = KSoapUtil.getString(soapObject, "TotalSize");
        this.FreeSize = KSoapUtil.getString(soapObject, "FreeSize");
        this.SizeWarning = KSoapUtil.getBoolean(soapObject, "SizeWarning");
    }
}
