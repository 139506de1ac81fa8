package com.prilatix.data.types.exchange;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class ExchangeServiceHealth implements Serializable {

    private static final long serialVersionUID = -6084733647207947523L;

    public String RoleName;
    public boolean RequiredServicesRunning;
    public String ServicesRunning;
    public String ServicesNotRunning;

    /**
     * Throws on a null item instead of returning an empty record. Each field is set only when its
     * key passes the hasProperty check and its value is a SoapPrimitive; otherwise it keeps its default of null or
     * false.
     */
    public ExchangeServiceHealth(SoapObject item) {

        if (item == null) {
            throw new RuntimeException("Invalid item received as Exchange Service Health");
        }

        if (item.hasProperty("RoleName")) {
            Object _o = item.getProperty("RoleName");
            if (_o != null && _o instanceof SoapPrimitive) {
                this.RoleName = _o.toString();
            }
        }

        if (item.hasProperty("RequiredServicesRunning")) {
            Object _o = item.getProperty("RequiredServicesRunning");
            if (_o != null && _o instanceof SoapPrimitive) {
                // parseBoolean yields true only for the text "true" in any letter case, so any
                // other text leaves the flag false.
                this.RequiredServicesRunning = Boolean.parseBoolean(_o.toString());
            }
        }

        if (item.hasProperty("ServicesRunning")) {
            Object _o = item.getProperty("ServicesRunning");
            if (_o != null && _o instanceof SoapPrimitive) {
                this.ServicesRunning = _o.toString();
            }
        }

        if (item.hasProperty("ServicesNotRunning")) {
            Object _o = item.getProperty("ServicesNotRunning");
            if (_o != null && _o instanceof SoapPrimitive) {
                this.ServicesNotRunning = _o.toString();
            }
        }
    }
}
