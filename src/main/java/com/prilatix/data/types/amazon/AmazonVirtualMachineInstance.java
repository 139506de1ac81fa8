/*
 * Describes one virtual machine instance: its id, name, type, platform, region, running status and
 * status text. The SOAP constructor reads each value from a named element and nests an
 * AmazonRegion when the Region element is present. Getters and setters give plain access to the
 * fields afterwards.
 */
package com.prilatix.data.types.amazon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class AmazonVirtualMachineInstance implements Serializable
{
    private static final long serialVersionUID = -3948902378601067116L;

    private String instanceId;

    private String instanceType;

    private String name;

    private String platform;

    private AmazonRegion region;

    /**
     * Parsed into AmazonVirtualMachineInstanceStatus, with UNKNOWN passed to getEnum as the
     * default.
     */
    private AmazonVirtualMachineInstanceStatus status;

    private String statusText;

    public String getInstanceId()
    {
        return instanceId;
    }

    public String getInstanceType()
    {
        return instanceType;
    }

    public String getName()
    {
        return name;
    }

    public String getPlatform()
    {
        return platform;
    }

    public AmazonRegion getRegion()
    {
        return region;
    }

    public AmazonVirtualMachineInstanceStatus getStatus()
    {
        return status;
    }

    public String getStatusText()
    {
        return statusText;
    }

    public void setInstanceId(String instanceId)
    {
        this.instanceId = instanceId;
    }

    public void setInstanceType(String instanceType)
    {
        this.instanceType = instanceType;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public void setRegion(AmazonRegion region)
    {
        this.region = region;
    }

    public void setStatus(AmazonVirtualMachineInstanceStatus status)
    {
        this.status = status;
    }

    public void setStatusText(String statusText)
    {
        this.statusText = statusText;
    }

    /**
     * Throws a RuntimeException on a null element before touching any field.
     */
    public AmazonVirtualMachineInstance(SoapObject soapObject)
    {
        if (soapObject == null)
        {
            throw new RuntimeException("Invalid item as amazon vm instance");
        }
        
        instanceId = KSoapUtil.getString(soapObject, "InstanceId");
        name = KSoapUtil.getString(soapObject, "Name");

        // Region is optional: it is built only when the nested element exists, otherwise region
        // stays null.
        SoapObject region = KSoapUtil.getSoapObject(soapObject, "Region");
        if (region != null)
        {
            this.region = new AmazonRegion(region);
        }

        status = KSoapUtil.getEnum(soapObject, "Status", AmazonVirtualMachineInstanceStatus.class, AmazonVirtualMachineInstanceStatus.UNKNOWN);
        // statusText comes from its own StatusText element, not from the Status value parsed just
        // above.
        statusText = KSoapUtil.getString(soapObject, "StatusText");
        instanceType = KSoapUtil.getString(soapObject, "InstanceType");
        platform = KSoapUtil.getString(soapObject, "Platform");
    }
}
