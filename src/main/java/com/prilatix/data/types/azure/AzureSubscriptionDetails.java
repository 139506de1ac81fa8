/*
 * Holds one Azure subscription's identity, status, admin contacts and quota figures as read from a
 * SoapObject; every field, counts included, is stored as the string the response gave and can be
 * overwritten through its setter.
 */
package com.prilatix.data.types.azure;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class AzureSubscriptionDetails implements Serializable
{
	private static final long serialVersionUID = 401240859164471214L;
	
	public String getSubscriptionId()
	{
		return this.subscriptionId;
	}
	
	public void setSubscriptionId(String value)
	{
		this.subscriptionId = value;
	}
	private String subscriptionId;
	
	public String getName()
	{
		return this.name;
	}
	
	public void setName(String value)
	{
		this.name = value;
	}
	private String name;
	
	public String getStatus()
	{
		return this.status;
	}
	
	public void setStatus(String value)
	{
		this.status = value;
	}
	private String status;
	
	public String getAccountAdminEmail()
	{
		return this.accountAdminEmail;
	}
	
	public void setAccountAdminEmail(String value)
	{
		this.accountAdminEmail = value;
	}
	private String accountAdminEmail;
	
	public String getServiceAdminEmail()
	{
		return this.serviceAdminEmail;
	}
	
	public void setServiceAdminEmail(String value)
	{
		this.serviceAdminEmail = value;
	}
	private String serviceAdminEmail;
	
	/**
	 * Returned as a String, not a number; callers doing arithmetic or comparing with
	 * getCurrentCoreCount must parse it and handle a value that does not parse.
	 */
	public String getMaxCoreCount()
	{
		return this.maxCoreCount;
	}
	
	public void setMaxCoreCount(String value)
	{
		this.maxCoreCount = value;
	}
	private String maxCoreCount;
	
	public String getMaxStorageAccounts()
	{
		return this.maxStorageAccounts;
	}
	
	public void setMaxStorageAccounts(String value)
	{
		this.maxStorageAccounts = value;
	}
	private String maxStorageAccounts;
	
	public String getMaxHostedServices()
	{
		return this.maxHostedServices;
	}
	
	public void setMaxHostedServices(String value)
	{
		this.maxHostedServices = value;
	}
	private String maxHostedServices;
	
	/**
	 * Pairs with getMaxCoreCount; for example a max of "20" and a current of "8" leaves 12 cores
	 * only after both strings are parsed.
	 */
	public String getCurrentCoreCount()
	{
		return this.currentCoreCount;
	}
	
	public void setCurrentCoreCount(String value)
	{
		this.currentCoreCount = value;
	}
	private String currentCoreCount;
	
	public String getCurrentHostedServices()
	{
		return this.currentHostedServices;
	}
	
	public void setCurrentHostedServices(String value)
	{
		this.currentHostedServices = value;
	}
	private String currentHostedServices;
	
	public String getCurrentStorageAccounts()
	{
		return this.currentStorageAccounts;
	}
	
	public void setCurrentStorageAccounts(String value)
	{
		this.currentStorageAccounts = value;
	}
	private String currentStorageAccounts;
	
	/**
	 * Only this constructor exists, so every instance needs a non-null SoapObject; a null one
	 * throws RuntimeException before any field is read.
	 */
	public AzureSubscriptionDetails(SoapObject item)
	{		
		if (item == null)
		{
			throw new RuntimeException("Invalid item as azure subscription detail");
		}
		
		// Each field is copied by its SOAP property name through KSoapUtil.getString; what a
		// missing property produces depends on that helper.
		this.subscriptionId = KSoapUtil.getString(item, "SubscriptionId");
		this.name = KSoapUtil.getString(item, "Name");
		this.status = KSoapUtil.getString(item, "Status");
		this.accountAdminEmail = KSoapUtil.getString(item, "AccountAdminEmail");
		this.serviceAdminEmail = KSoapUtil.getString(item, "ServiceAdminEmail");
		// Quota limits and current usage come back as strings and are kept that way, so no parsing
		// error can arise while building the object.
		this.maxCoreCount = KSoapUtil.getString(item, "MaxCoreCount");
		this.maxStorageAccounts = KSoapUtil.getString(item, "MaxStorageAccounts");
		this.maxHostedServices = KSoapUtil.getString(item, "MaxHostedServices");
		this.currentCoreCount = KSoapUtil.getString(item, "CurrentCoreCount");
		this.currentHostedServices = KSoapUtil.getString(item, "CurrentHostedServices");
		this.currentStorageAccounts = KSoapUtil.getString(item, "CurrentStorageAccounts");
	}
}
