/*
 * Wraps the list of subscriptions read from a SoapObject, one AzureSubscription per child under
 * Subscriptions.
 */
package com.prilatix.data.types.azure;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AzureSubscriptions implements Serializable
{
	private static final long serialVersionUID = 6383896767148792974L;
	
	public ArrayList<AzureSubscription> getSubscriptions()
	{
		return this.subscriptions;
	}
	
	public void setSubscriptions(ArrayList<AzureSubscription> value)
	{
		this.subscriptions = value;
	}
	/**
	 * Starts empty, so a response with no Subscriptions children gives an empty list, not null.
	 */
	private ArrayList<AzureSubscription> subscriptions = new ArrayList<AzureSubscription>();
	
	public AzureSubscriptions(SoapObject item)
	{		
		// A null response throws instead of yielding an empty list.
		if (item == null)
		{
			throw new RuntimeException("Invalid item as azure subscriptions");
		}
		
		for (SoapObject val : KSoapUtil.getSoapProperties(item, "Subscriptions"))
			this.subscriptions.add(new AzureSubscription(val));
	}
}
