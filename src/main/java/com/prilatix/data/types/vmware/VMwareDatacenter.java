/*
 * Maps one datacenter entry of a SOAP reply onto three public string fields: Identifier, Name and
 * Description.
 */
package com.prilatix.data.types.vmware;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

@SuppressWarnings("unchecked")
public class VMwareDatacenter implements Serializable
{
	private static final long serialVersionUID = -3657983378968611826L;

	public String Identifier;
	public String Name;
	public String Description;

	public VMwareDatacenter(SoapObject soapObject)
	{
		if (soapObject == null)
			throw new RuntimeException("Invalid item");

		// Each field is set only when its property exists and is a SoapPrimitive; otherwise it
		// stays null, so a reply carrying only Name leaves Identifier and Description null.
		if(soapObject.hasProperty("Identifier"))
		{
			Object temp = soapObject.getProperty("Identifier");

			if(temp != null  && temp instanceof SoapPrimitive)
			{
				this.Identifier = temp.toString();
			}
		}

		if(soapObject.hasProperty("Name"))
		{
			Object temp = soapObject.getProperty("Name");

			if(temp != null  && temp instanceof SoapPrimitive)
			{
				this.Name = temp.toString();
			}
		}

		if(soapObject.hasProperty("Description"))
		{
			Object temp = soapObject.getProperty("Description");

			if(temp != null  && temp instanceof SoapPrimitive)
			{
				this.Description = temp.toString();
			}
		}
	}
}
