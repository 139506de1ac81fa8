/*
 * Reads a web site's name and status from a SOAP object, parsing Status the same way as
 * IISAplicationPool.
 */
package com.prilatix.data.types.iis;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class IISWebSite implements Serializable {
    private static final long serialVersionUID = 3591996616157843735L;

    public String Name;
    public IISServiceStatus Status = IISServiceStatus.UNKNOWN;

    public IISWebSite(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as registered computer");
        }
        // Name stays null, not empty, when the property is missing or is not a SoapPrimitive.
        if(soapObject.hasProperty("Name")) {
            Object o = soapObject.getProperty("Name");
            if(o != null && o instanceof SoapPrimitive) {
                this.Name = o.toString();
            }
        }

        if(soapObject.hasProperty("Status")) {
            Object o = soapObject.getProperty("Status");
            if(o != null && o instanceof SoapPrimitive) {
                try {
                    // Only exact upper-case constant names match; any other text, including the
                    // display form from toString, falls back to UNKNOWN.
                    this.Status = IISServiceStatus.valueOf(o.toString());
                } catch (Exception ex) {
                    this.Status = IISServiceStatus.UNKNOWN;
                }
            }
        }
    }
}
