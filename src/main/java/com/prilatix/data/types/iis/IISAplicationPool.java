/*
 * Reads an application pool's name and status from a SOAP object, keeping a null Name and UNKNOWN
 * Status when a property is missing or not a primitive.
 */
package com.prilatix.data.types.iis;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class IISAplicationPool implements Serializable {
    private static final long serialVersionUID = 8470181969589635270L;

    public String Name;
    public IISServiceStatus Status = IISServiceStatus.UNKNOWN;

    public IISAplicationPool(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as registered computer");
        }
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
                    // valueOf matches the constant name exactly, so the text must be upper case
                    // such as STARTED; any other text throws and the catch below leaves UNKNOWN,
                    // and the display form Started from toString does not match.
                    this.Status = IISServiceStatus.valueOf(o.toString());
                } catch (Exception ex) {
                    this.Status = IISServiceStatus.UNKNOWN;
                }
            }
        }
    }
}
