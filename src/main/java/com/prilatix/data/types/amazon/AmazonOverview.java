/*
 * Summarizes one region: the number of security groups and of virtual machine instances, plus an
 * error flag with its description. The SOAP constructor fills all five fields from named elements,
 * and the setters allow each one to be replaced.
 */
package com.prilatix.data.types.amazon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class AmazonOverview implements Serializable
{
    private static final long serialVersionUID = 2993928600536539340L;
    
    private String errorDescription;

    private boolean isError;

    private AmazonRegion region;

    /**
     * This count and virtualMachineInstances are boxed Integer rather than int, so each can be
     * null, which is distinct from zero.
     */
    private Integer securityGroups;

    private Integer virtualMachineInstances;

    public String getErrorDescription()
    {
        return errorDescription;
    }

    public AmazonRegion getRegion()
    {
        return region;
    }

    public Integer getSecurityGroups()
    {
        return securityGroups;
    }

    public Integer getVirtualMachineInstances()
    {
        return virtualMachineInstances;
    }

    public boolean isError()
    {
        return isError;
    }

    public void setError(boolean isError)
    {
        this.isError = isError;
    }

    public void setErrorDescription(String errorDescription)
    {
        this.errorDescription = errorDescription;
    }

    public void setRegion(AmazonRegion region)
    {
        this.region = region;
    }

    public void setSecurityGroups(Integer securityGroups)
    {
        this.securityGroups = securityGroups;
    }

    public void setVirtualMachineInstances(Integer virtualMachineInstances)
    {
        this.virtualMachineInstances = virtualMachineInstances;
    }

    public AmazonOverview(SoapObject soapObject)
    {
        if (soapObject == null)
        {
            throw new RuntimeException("Invalid item as amazon overview");
        }
        
        errorDescription = KSoapUtil.getString(soapObject, "ErrorDescription");
        // IsError and ErrorDescription are read independently; nothing here ties the description
        // to the flag.
        isError = KSoapUtil.getBoolean(soapObject, "IsError");

        // The Region element is optional; without it region stays null.
        SoapObject region = KSoapUtil.getSoapObject(soapObject, "Region");
        if (region != null)
        {
            this.region = new AmazonRegion(region);
        }

        securityGroups = KSoapUtil.getInteger(soapObject, "SecurityGroups");
        virtualMachineInstances = KSoapUtil.getInteger(soapObject, "VirtualMachineInstances");
    }
    
}
