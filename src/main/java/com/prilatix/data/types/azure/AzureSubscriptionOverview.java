/*
 * Summarises one Azure subscription: its id, whether it is initialised, an error flag with
 * description and a virtual machine count, all read from a SoapObject in the constructor.
 */
package com.prilatix.data.types.azure;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class AzureSubscriptionOverview implements Serializable
{
	private static final long serialVersionUID = -6122513506773123957L;
	
	public String getSubscriptionId()
	{
		return this.subscriptionId;
	}
	
	public void setSubscriptionId(String value)
	{
		this.subscriptionId = value;
	}
	private String subscriptionId;
	
	public boolean isInitialized()
	{
		return this.isInitialized;
	}
	
	public void setInitialized(boolean value)
	{
		this.isInitialized = value;
	}
	private boolean isInitialized;
	
	public boolean isError()
	{
		return this.isError;
	}
	
	public void setError(boolean value)
	{
		this.isError = value;
	}
	private boolean isError;
	
	public String getErrorDescription()
	{
		return this.errorDescription;
	}
	
	public void setErrorDescription(String value)
	{
		this.errorDescription = value;
	}
	private String errorDescription;
	
	public Integer getVirtualMachines()
	{
		return this.virtualMachines;
	}
	
	public void setVirtualMachines(Integer value)
	{
		this.virtualMachines = value;
	}
	/**
	 * Boxed Integer, so unlike the boolean flags it can hold null; unboxing it into an int without
	 * a check can throw.
	 */
	private Integer virtualMachines;
	
	public AzureSubscriptionOverview(SoapObject item)
	{		
		// Null input throws rather than producing an overview with default fields.
		if (item == null)
		{
			throw new RuntimeException("Invalid item as azure subscription overview");
		}
		
		this.subscriptionId = KSoapUtil.getString(item, "SubscriptionId");
		this.isInitialized = KSoapUtil.getBoolean(item, "IsInitialized");
		// IsError and ErrorDescription are read independently, so the code does not tie a
		// description to the flag.
		this.isError = KSoapUtil.getBoolean(item, "IsError");
		this.errorDescription = KSoapUtil.getString(item, "ErrorDescription");
		this.virtualMachines = KSoapUtil.getInteger(item, "VirtualMachines");
	}
}
