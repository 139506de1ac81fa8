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
     * key passes the o check and its value is a SoapPrimitive; otherwise it keeps its default of null or
     * false.
     */
    public ExchangeServiceHealth(SoapObject item) {

        if (item == null) {
            throw new RuntimeException("Invalid item received as Exchange Service Health");
        }

        if (item.o("RoleName")) {
            Object _o = item.k("RoleName");
            if (_o != null && _o instanceof SoapPrimitive) {
                this.RoleName = _o.toString();
            }
        }

        if (item.o("RequiredServicesRunning")) {
            Object _o = item.k("RequiredServicesRunning");
            if (_o != null && _o instanceof SoapPrimitive) {
                // parseBoolean yields true only for the text "true" in any letter case, so any
                // other text leaves the flag false.
                this.RequiredServicesRunning = Boolean.parseBoolean(_o.toString());
            }
        }

        if (item.o("ServicesRunning")) {
            Object _o = item.k("ServicesRunning");
            if (_o != null && _o instanceof SoapPrimitive) {
                this.ServicesRunning = _o.toString();
            }
        }

        if (item.o("ServicesNotRunning")) {
            Object _o = item.k("ServicesNotRunning");
            if (_o != null && _o instanceof SoapPrimitive) {
                this.ServicesNotRunning = _o.toString();
            }
        }
    }
}
