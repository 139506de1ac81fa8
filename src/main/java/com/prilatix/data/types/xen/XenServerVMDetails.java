/*
 * Adds six properties of the same SOAP item to the listed VM, each read once into a private field
 * with a getter only. vCPUs is the only numeric read, done through getLong, while the two memory
 * values stay server-formatted strings.
 */
package com.prilatix.data.types.xen;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * A XenServer virtual machine with its CPUs, memory and snapshots flag.
 */
public class XenServerVMDetails extends XenServerVM {
    private static final long serialVersionUID = 1L;

    private String description;
    private String architecture;
    private long vCPUs;
    private String memoryCurrent;
    private String memoryMax;
    private boolean hasSnapshots;

    public XenServerVMDetails(SoapObject item) {
        // Runs first and throws on a null item, which is the only null guard before the reads
        // below.
        super(item);
        description = KSoapUtil.getString(item, "Description");
        architecture = KSoapUtil.getString(item, "Architecture");
        vCPUs = KSoapUtil.getLong(item, "VCPUs");
        memoryCurrent = KSoapUtil.getString(item, "MemoryCurrent");
        memoryMax = KSoapUtil.getString(item, "MemoryMax");
        hasSnapshots = KSoapUtil.getBoolean(item, "HasSnapshots");
    }

    public String getDescription() {
        return description;
    }

    public String getArchitecture() {
        return architecture;
    }

    public long getvCPUs() {
        return vCPUs;
    }

    public String getMemoryCurrent() {
        return memoryCurrent;
    }

    public String getMemoryMax() {
        return memoryMax;
    }

    public boolean isHasSnapshots() {
        return hasSnapshots;
    }
}
