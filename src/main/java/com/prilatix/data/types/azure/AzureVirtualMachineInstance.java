/*
 * Describes one listed Azure virtual machine: its subscription, name and status, all read from a
 * SOAP object in the constructor. The status arrives twice, as an enum value and as a separate
 * text, and both are kept.
 */
package com.prilatix.data.types.azure;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * An Azure virtual machine, as listed.
 */
public class AzureVirtualMachineInstance implements Serializable {
    private static final long serialVersionUID = 1L;

    private String subscriptionId;
    private String name;
    private AzureVirtualMachineInstanceStatus status;
    private String statusString;

    public AzureVirtualMachineInstance(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as azure virtual machine instance");
        }
        subscriptionId = KSoapUtil.getString(item, "SubscriptionId");
        name = KSoapUtil.getString(item, "Name");
        // Parsed into AzureVirtualMachineInstanceStatus by KSoapUtil; StatusString is read
        // separately on the next line, so the server's own wording stays available beside the
        // enum.
        status = KSoapUtil.getEnum(item, "Status", AzureVirtualMachineInstanceStatus.class);
        statusString = KSoapUtil.getString(item, "StatusString");
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getName() {
        return name;
    }

    public AzureVirtualMachineInstanceStatus getStatus() {
        return status;
    }

    public String getStatusString() {
        return statusString;
    }
}
