/*
 * Reads Identifier, Name and PoweredOn from one SOAP item into fields that have no setters, and a
 * null item throws before any read. XenServerHostDetails calls this constructor first and then
 * reads further properties from the same item.
 */
package com.prilatix.data.types.xen;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A XenServer host as listed.
 */
public class XenServerHost implements Serializable {
    private static final long serialVersionUID = 1L;

    private String identifier;
    private String name;
    private boolean poweredOn;

    public XenServerHost(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as xen server host");
        }
        identifier = KSoapUtil.getString(item, "Identifier");
        name = KSoapUtil.getString(item, "Name");
        poweredOn = KSoapUtil.getBoolean(item, "PoweredOn");
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public boolean isPoweredOn() {
        return poweredOn;
    }
}
