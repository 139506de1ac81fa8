/*
 * Extends the listed virtual machine with size, power state, hostname and IP address, all read as
 * strings from the same SOAP object. The superclass constructor runs first and throws on a null
 * item, so the reads here never see null.
 */
package com.prilatix.data.types.azure;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * An Azure virtual machine with its size, power state and addresses.
 */
public class AzureVirtualMachineInstanceDetails extends AzureVirtualMachineInstance {
    private static final long serialVersionUID = 1L;

    private String size;
    private String powerState;
    private String hostname;
    private String ipAddress;

    public AzureVirtualMachineInstanceDetails(SoapObject item) {
        super(item);
        size = KSoapUtil.getString(item, "Size");
        // Power state is kept as free text, apart from the enum status the superclass reads.
        powerState = KSoapUtil.getString(item, "PowerState");
        hostname = KSoapUtil.getString(item, "Hostname");
        ipAddress = KSoapUtil.getString(item, "IpAddress");
    }

    public String getSize() {
        return size;
    }

    public String getPowerState() {
        return powerState;
    }

    public String getHostname() {
        return hostname;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
