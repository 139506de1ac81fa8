/*
 * Reads Identifier, Name and PoweredState from one SOAP item into fields with getters only, and a
 * null item throws before any read. XenServerVMDetails builds on this constructor with the same
 * item.
 */
package com.prilatix.data.types.xen;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A XenServer virtual machine as listed.
 */
public class XenServerVM implements Serializable {
    private static final long serialVersionUID = 1L;

    private String identifier;
    private String name;
    private XenServerVMPowerState poweredState;

    public XenServerVM(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as xen servervm");
        }
        identifier = KSoapUtil.getString(item, "Identifier");
        name = KSoapUtil.getString(item, "Name");
        // UNKNOWN, one of the values XenServerVMPowerState declares, is handed to getEnum as its
        // fallback.
        poweredState = KSoapUtil.getEnum(item, "PoweredState", XenServerVMPowerState.class, XenServerVMPowerState.UNKNOWN);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public XenServerVMPowerState getPoweredState() {
        return poweredState;
    }
}
