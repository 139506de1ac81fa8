/*
 * Holds the processes listed under the Processes property of a SOAP response, building one Process
 * per SoapObject that KSoapUtil.getSoapProperties returns, in that order.
 */
package com.prilatix.data.types.process;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class RunningProcesses implements Serializable
{
	private static final long serialVersionUID = 7362842395588528900L;
	private ArrayList<Process> subscriptions = new ArrayList<Process>();

	public RunningProcesses(SoapObject obj)
	{
		if(obj == null)
			throw new RuntimeException("Invalid item as running processes");

		ArrayList<SoapObject> list = KSoapUtil.getSoapProperties(obj, "Processes");
		for(SoapObject subscription : list)
		{
			this.subscriptions.add(new Process(subscription));
		}
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller affect this object.
	 */
	public ArrayList<Process> getSubscriptions()
	{
		return subscriptions;
	}

	public void setSubscriptions(ArrayList<Process> subscriptions)
	{
		this.subscriptions = subscriptions;
	}
}
