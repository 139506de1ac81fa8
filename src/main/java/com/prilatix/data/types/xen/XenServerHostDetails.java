/*
 * Extends the listed host with seven more properties read from the same SOAP item, each into a
 * private field with a getter and no setter. The memory values stay strings as the server sends
 * them, so comparing free memory with total memory needs parsing first.
 */
package com.prilatix.data.types.xen;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A XenServer host with its addresses, edition, memory and maintenance state.
 */
public class XenServerHostDetails extends XenServerHost {
    private static final long serialVersionUID = 1L;

    private String description;
    private String address;
    private String hostname;
    private String edition;
    private String memoryFree;
    private String memoryTotal;
    private boolean inMaintenance;

    public XenServerHostDetails(SoapObject item) {
        // Must stay first. The superclass constructor rejects a null item with a RuntimeException,
        // and that is the only guard before the reads below, since this constructor has no null
        // check of its own.
        super(item);
        description = KSoapUtil.getString(item, "Description");
        address = KSoapUtil.getString(item, "Address");
        hostname = KSoapUtil.getString(item, "Hostname");
        edition = KSoapUtil.getString(item, "Edition");
        memoryFree = KSoapUtil.getString(item, "MemoryFree");
        memoryTotal = KSoapUtil.getString(item, "MemoryTotal");
        inMaintenance = KSoapUtil.getBoolean(item, "InMaintenance");
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getHostname() {
        return hostname;
    }

    public String getEdition() {
        return edition;
    }

    public String getMemoryFree() {
        return memoryFree;
    }

    public String getMemoryTotal() {
        return memoryTotal;
    }

    public boolean isInMaintenance() {
        return inMaintenance;
    }
}
