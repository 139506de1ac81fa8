/*
 * Reads an IIS server's name, version and web site and application pool counts from a SOAP object;
 * each property is optional and stays null or zero when absent or not a primitive.
 */
package com.prilatix.data.types.iis;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class IISDetails implements Serializable {
    private static final long serialVersionUID = 1247883661350195448L;

    public String Name;
    public String Version;
    public int WebSitesCount;
    public int ApplicationPoolsCount;

    public IISDetails(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as registered computer");
        }
        if(soapObject.hasProperty("Name")) {
            Object o = soapObject.getProperty("Name");
            if(o != null && o instanceof SoapPrimitive) {
                this.Name = o.toString();
            }
        }

        if(soapObject.hasProperty("Version")) {
            Object o = soapObject.getProperty("Version");
            if(o != null && o instanceof SoapPrimitive) {
                this.Version = o.toString();
            }
        }

        if(soapObject.hasProperty("WebSitesCount")) {
            Object o = soapObject.getProperty("WebSitesCount");
            if(o != null && o instanceof SoapPrimitive) {
                // Text that is not a decimal int, such as 12.5, makes Integer.parseInt throw
                // NumberFormatException, which propagates out of the constructor.
                this.WebSitesCount = Integer.parseInt(o.toString());
            }
        }

        if(soapObject.hasProperty("ApplicationPoolsCount")) {
            Object o = soapObject.getProperty("ApplicationPoolsCount");
            if(o != null && o instanceof SoapPrimitive) {
                // Same parse rule as WebSitesCount; text beyond the int range also throws.
                this.ApplicationPoolsCount = Integer.parseInt(o.toString());
            }
        }
    }
}
