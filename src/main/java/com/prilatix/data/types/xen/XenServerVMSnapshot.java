/*
 * Reads a snapshot's Identifier and Name from one SOAP item into fields with getters only, and a
 * null item throws a RuntimeException before either read. XenServerVMSnapshots builds one of these
 * per child.
 */
package com.prilatix.data.types.xen;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A snapshot of a XenServer virtual machine.
 */
public class XenServerVMSnapshot implements Serializable {
    private static final long serialVersionUID = 1L;

    private String identifier;
    private String name;

    public XenServerVMSnapshot(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as xen servervm snapshot");
        }
        identifier = KSoapUtil.getString(item, "Identifier");
        name = KSoapUtil.getString(item, "Name");
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
