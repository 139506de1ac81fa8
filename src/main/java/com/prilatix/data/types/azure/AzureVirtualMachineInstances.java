/*
 * Holds the virtual machine instances of one subscription, read from a SoapObject: the
 * subscription id plus one AzureVirtualMachineInstance per child under Instances.
 */
package com.prilatix.data.types.azure;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AzureVirtualMachineInstances implements Serializable
{
	private static final long serialVersionUID = 3225207493447774881L;
	
	public String getSubscriptionId()
	{
		return this.subscriptionId;
	}
	
	public void setSubscriptionId(String value)
	{
		this.subscriptionId = value;
	}
	private String subscriptionId;
	
	public ArrayList<AzureVirtualMachineInstance> getInstances()
	{
		return this.instances;
	}
	
	public void setInstances(ArrayList<AzureVirtualMachineInstance> value)
	{
		this.instances = value;
	}
	/**
	 * Initialised here so the constructor loop can append; setInstances may replace it with
	 * another list, including null.
	 */
	private ArrayList<AzureVirtualMachineInstance> instances = new ArrayList<AzureVirtualMachineInstance>();
	
	public AzureVirtualMachineInstances(SoapObject item)
	{		
		if (item == null)
		{
			throw new RuntimeException("Invalid item as azure vm instances");
		}
		
		this.subscriptionId = KSoapUtil.getString(item, "SubscriptionId");
		// Instances are appended in the order KSoapUtil yields them, after the subscription id is
		// set.
		for (SoapObject val : KSoapUtil.getSoapProperties(item, "Instances"))
			this.instances.add(new AzureVirtualMachineInstance(val));
	}
}
